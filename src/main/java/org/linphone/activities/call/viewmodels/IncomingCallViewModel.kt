package org.linphone.activities.call.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvirix.MyApplication
import org.linphone.contact.Contact
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Reason
import org.linphone.utils.Event

class IncomingCallViewModelFactory(private val call: Call) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = IncomingCallViewModel(call) as T
}

/** The ringing call on the incoming call screen: who calls, and answer / decline. */
class IncomingCallViewModel(val call: Call) : ViewModel() {
    val callEndedEvent = MutableLiveData<Event<Boolean>>()
    val contact = MutableLiveData<Contact>()
    val displayName = MutableLiveData<String>()
    val address: String = call.remoteAddress.asStringUriOnly()
    val inviteWithVideo = MutableLiveData<Boolean>()
    val earlyMediaVideoEnabled = MutableLiveData<Boolean>()

    /** While the keyguard is locked the buttons do nothing (the screen owner decides). */
    val screenLocked = MutableLiveData<Boolean>()

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            if (call !== this@IncomingCallViewModel.call) return
            when (state) {
                Call.State.IncomingReceived -> {}
                Call.State.IncomingEarlyMedia ->
                    earlyMediaVideoEnabled.value = call.currentParams.isVideoEnabled
                // Answered (the call screen takes over) or ended: the incoming call is over.
                else -> callEndedEvent.value = Event(true)
            }
        }
    }

    init {
        MyApplication.coreContext.core.addListener(listener)
        val remote = call.remoteAddress
        displayName.value = remote.displayName ?: remote.username
        contact.value = Contact.findByNumber(MyApplication.coreContext.context, remote.username)
        inviteWithVideo.value = call.remoteParams.isVideoEnabled
        earlyMediaVideoEnabled.value = false
        screenLocked.value = false
    }

    override fun onCleared() {
        MyApplication.coreContext.core.removeListener(listener)
        super.onCleared()
    }

    /** Answers (with video when asked and offered) when doAction is true. */
    fun answer(doAction: Boolean, withVideo: Boolean) {
        if (!doAction) return
        val params = call.core.createCallParams(call)
        params.isVideoEnabled = withVideo && call.remoteParams.isVideoEnabled
        call.acceptWithParams(params)
    }

    /** Declines the call when doAction is true. */
    fun decline(doAction: Boolean) {
        if (doAction) call.decline(Reason.Declined)
    }
}
