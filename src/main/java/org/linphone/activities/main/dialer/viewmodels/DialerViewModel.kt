package org.linphone.activities.main.dialer.viewmodels

import android.text.Editable
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication
import com.zalravel.ui.dialpad.DialerFragmentMVVM
import org.linphone.activities.main.dialer.NumpadDigitListener
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.utils.LinphoneManager

/**
 * The SIP dialer: the address being typed (keys insert at the cursor), and placing the call, or,
 * while a call is up and the call screen asked for a transfer, transferring it to that address.
 */
class DialerViewModel : ViewModel() {
    private val core: Core = MyApplication.coreContext.core

    val enteredUri = MutableLiveData<String>()
    val atLeastOneCall = MutableLiveData<Boolean>()
    val transferVisibility = MutableLiveData<Boolean>()
    val autoInitiateVideoCalls = MutableLiveData<Boolean>()

    private var addressWaitingToBeCalled = ""
    private var cursorPosition = 0
    private var charsBefore = 0

    val onKeyClick: NumpadDigitListener = object : NumpadDigitListener {
        override fun handleClick(key: Char) {
            val text = enteredUri.value.orEmpty()
            val at = cursorPosition.coerceIn(0, text.length)
            enteredUri.value = text.substring(0, at) + key + text.substring(at)
            cursorPosition = at + 1
        }

        override fun handleLongClick(key: Char): Boolean {
            if (key == '0') {
                handleClick('+')
                return true
            }
            return false
        }
    }

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            updateCallState()
        }
    }

    /** Transfer is offered while a call is up and the call screen asked for a transfer. */
    private fun updateCallState() {
        atLeastOneCall.value = core.callsNb > 0
        transferVisibility.value = core.callsNb > 0 && DialerFragmentMVVM.isCallTransferOngoing()
    }

    init {
        core.addListener(listener)
        enteredUri.value = ""
        updateCallState()
        autoInitiateVideoCalls.value = MyApplication.corePreferences.shouldInitiateVideoCall()
    }

    override fun onCleared() {
        core.removeListener(listener)
        super.onCleared()
    }

    /** Remembers where the cursor was before the change. */
    fun onBeforeUriChanged(editText: EditText, count: Int, after: Int) {
        charsBefore = editText.text.length
        cursorPosition = editText.selectionStart
    }

    /** Puts the cursor after what was just typed. */
    fun onAfterUriChanged(editText: EditText, editable: Editable?) {
        val added = (editable?.length ?: 0) - charsBefore
        cursorPosition = (cursorPosition + added).coerceIn(0, editable?.length ?: 0)
        if (editText.selectionStart != cursorPosition) editText.setSelection(cursorPosition)
    }

    fun eraseLastChar() {
        val text = enteredUri.value.orEmpty()
        val at = cursorPosition.coerceIn(0, text.length)
        if (at == 0) return
        enteredUri.value = text.substring(0, at - 1) + text.substring(at)
        cursorPosition = at - 1
    }

    fun eraseAll(): Boolean {
        enteredUri.value = ""
        cursorPosition = 0
        return true
    }

    /** Calls the typed address (with video when set so); an empty field recalls the last one. */
    fun startCall() {
        val address = enteredUri.value.orEmpty()
        if (address.isEmpty()) {
            enteredUri.value = addressWaitingToBeCalled
            return
        }
        addressWaitingToBeCalled = address
        if (transferVisibility.value == true) {
            core.currentCall?.transfer(address)
            DialerFragmentMVVM.setCallTransferOngoing(false)
            updateCallState()
        } else {
            LinphoneManager.newOutgoingCall(address, null, autoInitiateVideoCalls.value == true)
        }
        eraseAll()
    }
}
