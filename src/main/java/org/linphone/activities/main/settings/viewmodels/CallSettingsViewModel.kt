package org.linphone.activities.main.settings.viewmodels

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.syvirix.MyApplication
import org.linphone.activities.main.settings.SettingListenerStub
import org.linphone.core.MediaEncryption

/** The call settings, kept in the SIP core's config (the core and CoreContext read them there). */
class CallSettingsViewModel : GenericSettingsViewModel() {
    val deviceRingtone = bool("app", "device_ringtone", true)
    val deviceRingtoneListener = boolListener("app", "device_ringtone", deviceRingtone)

    val vibrateOnIncomingCall = bool("app", "vibrate_incoming_call", true)
    val vibrateOnIncomingCallListener = boolListener("app", "vibrate_incoming_call", vibrateOnIncomingCall)

    val encryptionLabels = MutableLiveData(ArrayList(MediaEncryption.values().map { it.name }))
    val encryptionIndex = MutableLiveData(encryptionOrdinal())
    val encryptionListener = object : SettingListenerStub() {
        override fun onListValueChanged(position: Int) {
            val encryption = MediaEncryption.values().getOrNull(position) ?: return
            config.setString("sip", "media_encryption", encryption.name.lowercase())
            config.sync()
            encryptionIndex.value = position
        }
    }

    val encryptionMandatory = bool("sip", "media_encryption_mandatory", false)
    val encryptionMandatoryListener = boolListener("sip", "media_encryption_mandatory", encryptionMandatory)

    val fullScreen = bool("app", "full_screen_call", false)
    val fullScreenListener = boolListener("app", "full_screen_call", fullScreen)

    val overlay = bool("app", "call_overlay", false)
    val overlayListener = boolListener("app", "call_overlay", overlay)

    val systemWideOverlay = bool("app", "system_wide_call_overlay", false)
    val systemWideOverlayListener = boolListener("app", "system_wide_call_overlay", systemWideOverlay)

    val sipInfoDtmf = bool("sip", "use_info", false)
    val sipInfoDtmfListener = boolListener("sip", "use_info", sipInfoDtmf)

    val rfc2833Dtmf = bool("sip", "use_rfc2833", true)
    val rfc2833DtmfListener = boolListener("sip", "use_rfc2833", rfc2833Dtmf)

    val autoStart = bool("app", "auto_start", true)
    val autoStartListener = boolListener("app", "auto_start", autoStart)

    val pauseCallsWhenAudioFocusIsLost = bool("audio", "android_pause_calls_when_audio_focus_lost", true)
    val pauseCallsWhenAudioFocusIsLostListener =
        boolListener("audio", "android_pause_calls_when_audio_focus_lost", pauseCallsWhenAudioFocusIsLost)

    /** Seconds a call may ring before it ends as missed (the core reads [sip] inc_timeout). */
    val incomingTimeout = int("sip", "inc_timeout", 30)
    val incomingTimeoutListener = intListener("sip", "inc_timeout", incomingTimeout)

    val voiceMailUri = text("app", "voice_mail", "")
    val voiceMailUriListener = textListener("app", "voice_mail", voiceMailUri)

    val redirectToVoiceMailIncomingDeclinedCalls = bool("app", "redirect_declined_call_to_voice_mail", false)
    val redirectToVoiceMailIncomingDeclinedCallsListener =
        boolListener("app", "redirect_declined_call_to_voice_mail", redirectToVoiceMailIncomingDeclinedCalls)

    val acceptEarlyMedia = bool("sip", "incoming_calls_early_media", false)
    val acceptEarlyMediaListener = boolListener("sip", "incoming_calls_early_media", acceptEarlyMedia)

    val ringDuringEarlyMedia = bool("sip", "ring_during_incoming_early_media", false)
    val ringDuringEarlyMediaListener = boolListener("sip", "ring_during_incoming_early_media", ringDuringEarlyMedia)

    /** CoreContext answers incoming calls by itself when this is on ([app] auto_answer). */
    val autoAnswer = bool("app", "auto_answer", false)
    val autoAnswerListener = boolListener("app", "auto_answer", autoAnswer)

    /** Milliseconds before the automatic answer ([app] auto_answer_delay). */
    val autoAnswerDelay = int("app", "auto_answer_delay", 0)
    val autoAnswerDelayListener = intListener("app", "auto_answer_delay", autoAnswerDelay)

    /** Opens the system settings of the app's notifications. */
    val goToAndroidNotificationSettingsListener = object : SettingListenerStub() {
        override fun onClicked() {
            val context = MyApplication.coreContext.context
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(android.net.Uri.fromParts("package", context.packageName, null))
            }
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun encryptionOrdinal(): Int {
        val name = config.getString("sip", "media_encryption", "none")
        return MediaEncryption.values().indexOfFirst { it.name.equals(name, true) }.coerceAtLeast(0)
    }
}
