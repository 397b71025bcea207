package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Checks the code sent by SMS to a phone number; see NO_ACCOUNT_SERVER. */
class PhoneAccountValidationViewModel : ViewModel() {
    val phoneNumber = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val isLogin = MutableLiveData<Boolean>()
    val isCreation = MutableLiveData<Boolean>()
    val isLinking = MutableLiveData<Boolean>()
    val waitForServerAnswer = MutableLiveData<Boolean>()

    /** What the last check answered. */
    val error = MutableLiveData<String>()

    init {
        phoneNumber.value = ""
        code.value = ""
        isLogin.value = false
        isCreation.value = false
        isLinking.value = false
        waitForServerAnswer.value = false
    }

    fun finish() {
        if (code.value.isNullOrEmpty()) return
        error.value = NO_ACCOUNT_SERVER
    }
}
