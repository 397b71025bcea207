package org.linphone.activities.call.viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

/**
 * In a video call the controls fade out after a few seconds and come back on a touch; in an
 * audio call they stay. Also tells whether the camera preview shows, and at which size.
 */
class ControlsFadingViewModel : ViewModel() {
    private val core: Core = MyApplication.coreContext.core
    private val handler = Handler(Looper.getMainLooper())
    private val hide = Runnable { areControlsHidden.value = true }

    val areControlsHidden = MutableLiveData<Boolean>()
    val isVideoPreviewHidden = MutableLiveData<Boolean>()
    val isVideoPreviewResizedForPip = MutableLiveData<Boolean>()

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            if (state == Call.State.StreamsRunning || state == Call.State.End) showMomentarily()
        }
    }

    init {
        core.addListener(listener)
        isVideoPreviewResizedForPip.value = false
        showMomentarily()
    }

    override fun onCleared() {
        handler.removeCallbacks(hide)
        core.removeListener(listener)
        super.onCleared()
    }

    private val videoEnabled: Boolean
        get() = core.currentCall?.currentParams?.isVideoEnabled == true

    /** Shows the controls; in a video call they hide again after 3 s. */
    fun showMomentarily() {
        handler.removeCallbacks(hide)
        areControlsHidden.value = false
        isVideoPreviewHidden.value = !videoEnabled
        if (videoEnabled) handler.postDelayed(hide, 3000)
    }

    /** The screen entered or left picture-in-picture. */
    fun setPictureInPicture(enabled: Boolean) {
        isVideoPreviewResizedForPip.value = enabled
        if (enabled) {
            handler.removeCallbacks(hide)
            areControlsHidden.value = true
        } else {
            showMomentarily()
        }
    }
}
