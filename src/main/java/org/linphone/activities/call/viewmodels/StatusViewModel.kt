package org.linphone.activities.call.viewmodels

import androidx.lifecycle.MutableLiveData
import app.resources3.DrawableResources
import app.resources3.StringIds
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.MediaEncryption
import org.linphone.core.tools.Log

/**
 * The call screen's status bar: the registration (as the main status bar shows it), plus the
 * quality of the current call and its media encryption (icons and descriptions, as resource ids).
 */
class StatusViewModel : org.linphone.activities.main.viewmodels.StatusViewModel() {
    val callQualityIcon = MutableLiveData<Int>()
    val callQualityContentDescription = MutableLiveData<Int>()
    val encryptionIcon = MutableLiveData<Int>()
    val encryptionContentDescription = MutableLiveData<Int>()
    val encryptionIconVisible = MutableLiveData<Boolean>()

    private val callListener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            updateCall()
        }
    }

    init {
        core.addListener(callListener)
        updateCall()
    }

    override fun onCleared() {
        core.removeListener(callListener)
        super.onCleared()
    }

    private fun updateCall() {
        val call = core.currentCall
        // Nothing degrades the stand-in media: a running call is at the best level, else none.
        val level = if (call?.state == Call.State.StreamsRunning) 4 else 0
        callQualityIcon.value = DrawableResources.call_quality_indicator_0 + level
        callQualityContentDescription.value = StringIds.content_description_call_quality_0 + level
        val encryption = call?.currentParams?.mediaEncryption ?: MediaEncryption.None
        encryptionIconVisible.value = call != null
        encryptionIcon.value = when (encryption) {
            MediaEncryption.None -> DrawableResources.security_ko
            MediaEncryption.ZRTP -> DrawableResources.security_pending
            else -> DrawableResources.security_ok
        }
        encryptionContentDescription.value = if (encryption == MediaEncryption.None) {
            StringIds.content_description_e2e_encryption_disabled
        } else {
            StringIds.content_description_encryption
        }
    }

    /** ZRTP asks the two users to compare a short code; without media there is none to show. */
    fun showZrtpDialog() {
        val call = core.currentCall ?: return
        if (call.currentParams.mediaEncryption == MediaEncryption.ZRTP) {
            Log.w("[Status] No ZRTP short authentication string: the call carries no media")
        }
    }
}
