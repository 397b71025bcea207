package org.linphone.activities.call.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvirix.MyApplication
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.utils.Event

class CallViewModelFactory(private val call: Call) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CallViewModel(call) as T
}

/** One call as the call screens show it: its state as events and LiveData, and its actions. */
open class CallViewModel(val call: Call) : ViewModel() {
    val callEndedEvent = MutableLiveData<Event<Boolean>>()
    val callConnectedEvent = MutableLiveData<Event<Boolean>>()
    val isOutgoingEarlyMedia = MutableLiveData<Boolean>()
    val isPaused = MutableLiveData<Boolean>()
    val isPausedByRemote = MutableLiveData<Boolean>()

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            if (call !== this@CallViewModel.call) return
            update(state)
            when (state) {
                Call.State.End, Call.State.Error -> callEndedEvent.value = Event(true)
                Call.State.Connected -> callConnectedEvent.value = Event(true)
                else -> {}
            }
        }
    }

    init {
        MyApplication.coreContext.core.addListener(listener)
        update(call.state)
    }

    private fun update(state: Call.State) {
        isOutgoingEarlyMedia.value = state == Call.State.OutgoingEarlyMedia
        isPaused.value = state == Call.State.Paused || state == Call.State.Pausing
        isPausedByRemote.value = state == Call.State.PausedByRemote
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }

    /** Stops following the call (for models kept by another model rather than a ViewModelStore). */
    fun release() {
        MyApplication.coreContext.core.removeListener(listener)
    }

    fun terminateCall() {
        call.terminate()
    }

    fun pause() {
        call.pause()
    }

    fun resume() {
        call.resume()
    }
}
