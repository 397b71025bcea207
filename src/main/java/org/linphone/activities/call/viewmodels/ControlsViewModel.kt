package org.linphone.activities.call.viewmodels

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication
import com.syvirix.activities.AddCallConferenceTransferContactListActivity
import com.zalravel.ui.SipHome
import com.zalravel.ui.dialpad.DialerFragmentMVVM
import com.zalravel.ui.sms.SMSInnerActivity
import org.linphone.activities.main.dialer.NumpadDigitListener
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.tools.Log
import org.linphone.utils.Event
import org.linphone.utils.PermissionHelper

/**
 * The call screens' buttons: hang up, microphone, speaker / earpiece / bluetooth, video, numpad
 * (DTMF), pause, add call, transfer, conference and recording. Their state follows the core.
 */
class ControlsViewModel : ViewModel() {
    private val core: Core = MyApplication.coreContext.core
    private val context: Context = MyApplication.coreContext.context
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val isSpeakerSelected = MutableLiveData<Boolean>()
    val isBluetoothHeadsetSelected = MutableLiveData<Boolean>()
    val audioRoutesEnabled = MutableLiveData<Boolean>()
    val audioRoutesSelected = MutableLiveData<Boolean>()
    val isMicrophoneMuted = MutableLiveData<Boolean>()
    val isMuteMicrophoneEnabled = MutableLiveData<Boolean>()

    val isVideoAvailable = MutableLiveData<Boolean>()
    val isVideoEnabled = MutableLiveData<Boolean>()
    val isVideoUpdateInProgress = MutableLiveData<Boolean>()
    val showSwitchCamera = MutableLiveData<Boolean>()
    val takeScreenshotEnabled = MutableLiveData<Boolean>()

    val isPauseEnabled = MutableLiveData<Boolean>()
    val isConferencingAvailable = MutableLiveData<Boolean>()
    val addTransferButtonHideShow = MutableLiveData<Boolean>()
    val isRecording = MutableLiveData<Boolean>()
    val isConferenceRecord = MutableLiveData<Boolean>()
    val callRecordingVisibility = MutableLiveData<Boolean>()
    val conferenceCallRecordingVisibility = MutableLiveData<Boolean>()

    val numpadVisibility = MutableLiveData<Boolean>()
    val optionsVisibility = MutableLiveData<Boolean>()
    val optionsMenuTranslateY = MutableLiveData<Float>()
    val audioRoutesMenuTranslateY = MutableLiveData<Float>()
    val chatUnreadCountTranslateY = MutableLiveData<Float>()

    /**
     * The chat badge of the call screen. Chat unread counts belong to the XMPP chat screens, so
     * the call screen shows none.
     */
    val unreadMessagesCount = MutableLiveData<Int>()

    /** A permission the screen must ask for (RECORD_AUDIO to unmute, CAMERA for video). */
    val askPermissionEvent = MutableLiveData<Event<String>>()

    /** The in-call numpad sends each key as a DTMF on the current call. */
    val onKeyClick: NumpadDigitListener = object : NumpadDigitListener {
        override fun handleClick(key: Char) {
            core.currentCall?.sendDtmf(key)
        }

        override fun handleLongClick(key: Char): Boolean {
            if (key == '+' || key == '0') {
                core.currentCall?.sendDtmf('0')
                return true
            }
            return false
        }
    }

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            update()
        }
    }

    /** How far a closed menu sits below its open position. */
    private val hiddenMenuOffset = context.resources.displayMetrics.heightPixels.toFloat()

    init {
        core.addListener(listener)
        numpadVisibility.value = false
        optionsVisibility.value = false
        audioRoutesSelected.value = false
        optionsMenuTranslateY.value = hiddenMenuOffset
        audioRoutesMenuTranslateY.value = hiddenMenuOffset
        chatUnreadCountTranslateY.value = 0f
        unreadMessagesCount.value = 0
        isVideoUpdateInProgress.value = false
        updateMuteMicState()
        updateAudioRoutes()
        update()
    }

    override fun onCleared() {
        core.removeListener(listener)
        super.onCleared()
    }

    private fun update() {
        val current = core.currentCall
        val inConference = core.isInConference
        val running = current != null && current.state == Call.State.StreamsRunning
        isPauseEnabled.value = current != null && !inConference
        isConferencingAvailable.value = core.callsNb > 1 && core.callsNb > core.conferenceParticipants.size
        addTransferButtonHideShow.value = core.callsNb > 0
        callRecordingVisibility.value = current != null && !inConference
        conferenceCallRecordingVisibility.value = inConference
        isRecording.value = current?.isRecording ?: false
        isConferenceRecord.value = inConference &&
            core.calls.filter { it.state == Call.State.StreamsRunning }.all { it.isRecording }
        val video = current?.currentParams?.isVideoEnabled ?: false
        isVideoEnabled.value = video
        isVideoAvailable.value = running && core.videoDevicesList.isNotEmpty()
        showSwitchCamera.value = video && core.videoDevicesList.size > 1
        takeScreenshotEnabled.value = video
        if (current?.state == Call.State.StreamsRunning) isVideoUpdateInProgress.value = false
    }

    fun updateMuteMicState() {
        val granted = PermissionHelper.get().hasRecordAudioPermission()
        isMuteMicrophoneEnabled.value = granted
        isMicrophoneMuted.value = !granted || !core.isMicEnabled
    }

    private fun updateAudioRoutes() {
        @Suppress("DEPRECATION")
        val bluetooth = audioManager.isBluetoothScoAvailableOffCall
        audioRoutesEnabled.value = bluetooth
        @Suppress("DEPRECATION")
        isBluetoothHeadsetSelected.value = audioManager.isBluetoothScoOn
        isSpeakerSelected.value = audioManager.isSpeakerphoneOn
    }

    fun hangUp() {
        val current = core.currentCall
        when {
            current != null -> current.terminate()
            core.isInConference -> core.calls.forEach { it.terminate() }
            else -> core.calls.firstOrNull()?.terminate()
        }
    }

    fun terminateCall() = hangUp()

    fun toggleMuteMicrophone() {
        if (!PermissionHelper.get().hasRecordAudioPermission()) {
            askPermissionEvent.value = Event(Manifest.permission.RECORD_AUDIO)
            return
        }
        core.isMicEnabled = !core.isMicEnabled
        updateMuteMicState()
    }

    fun toggleSpeaker() {
        if (audioManager.isSpeakerphoneOn) forceEarpieceAudioRoute() else forceSpeakerAudioRoute()
    }

    @Suppress("DEPRECATION")
    fun forceSpeakerAudioRoute() {
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = true
        audioRoutesSelected.value = false
        audioRoutesMenuTranslateY.value = hiddenMenuOffset
        updateAudioRoutes()
    }

    @Suppress("DEPRECATION")
    fun forceEarpieceAudioRoute() {
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false
        audioRoutesSelected.value = false
        audioRoutesMenuTranslateY.value = hiddenMenuOffset
        updateAudioRoutes()
    }

    @Suppress("DEPRECATION")
    fun forceBluetoothAudioRoute() {
        audioManager.isSpeakerphoneOn = false
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
        audioRoutesSelected.value = false
        audioRoutesMenuTranslateY.value = hiddenMenuOffset
        updateAudioRoutes()
    }

    fun toggleRoutesMenu() {
        val open = audioRoutesSelected.value != true
        audioRoutesSelected.value = open
        audioRoutesMenuTranslateY.value = if (open) 0f else hiddenMenuOffset
    }

    fun toggleOptionsMenu() {
        val open = optionsVisibility.value != true
        optionsVisibility.value = open
        optionsMenuTranslateY.value = if (open) 0f else hiddenMenuOffset
    }

    fun toggleNumpadVisibility() {
        numpadVisibility.value = numpadVisibility.value != true
    }

    fun toggleVideo() {
        val call = core.currentCall ?: return
        if (!PermissionHelper.get().hasCameraPermission()) {
            askPermissionEvent.value = Event(Manifest.permission.CAMERA)
            return
        }
        val params = core.createCallParams(call)
        params.isVideoEnabled = !call.currentParams.isVideoEnabled
        isVideoUpdateInProgress.value = true
        if (call.update(params) != 0) isVideoUpdateInProgress.value = false
    }

    /** Moves to the next camera of the device. */
    fun switchCamera() {
        val devices = core.videoDevicesList
        if (devices.size < 2) return
        val next = devices[(devices.indexOf(core.videoDevice) + 1) % devices.size]
        core.videoDevice = next
        Log.i("[Controls] Camera is now $next")
    }

    /** Swaps to the first paused call (the current one is paused). */
    fun switchPhone() {
        val paused = core.calls.firstOrNull { it.state == Call.State.Paused } ?: return
        paused.resume()
    }

    fun startConference() {
        core.addAllToConference()
        update()
    }

    fun toggleRecording(closeMenu: Boolean) {
        val call = core.currentCall ?: return
        if (call.isRecording) call.stopRecording() else call.startRecording()
        isRecording.value = call.isRecording
        if (closeMenu) toggleOptionsMenu()
    }

    fun toggleConferenceCallRecord() {
        val record = isConferenceRecord.value != true
        for (call in core.calls) {
            if (call.state != Call.State.StreamsRunning) continue
            if (record) call.startRecording() else call.stopRecording()
        }
        update()
    }

    /** Opens the contact list to place another call (the current one gets paused). */
    fun onAddCallClicked() {
        DialerFragmentMVVM.setCallTransferOngoing(false)
        context.startActivity(
            Intent(context, AddCallConferenceTransferContactListActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Goes back to the home screen's dialer in transfer mode: the number dialed next gets the call. */
    fun onTransferCallClicked() {
        DialerFragmentMVVM.setCallTransferOngoing(true)
        openDialer()
    }

    private fun openDialer() {
        context.startActivity(
            Intent(context, SipHome::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }

    /** Opens the message thread with the remote party of the current call. */
    fun onChatClicked() {
        val call = core.currentCall ?: core.calls.firstOrNull() ?: return
        context.startActivity(
            Intent(context, SMSInnerActivity::class.java)
                .putExtra("receiverANI", call.remoteAddress.username)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
