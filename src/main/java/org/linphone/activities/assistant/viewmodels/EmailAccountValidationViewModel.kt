package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Waits for the user to confirm the e-mail of a new account; see NO_ACCOUNT_SERVER. */
class EmailAccountValidationViewModel(emailAddress: String = "") : ViewModel() {
    val email = MutableLiveData<String>()
    val waitForServerAnswer = MutableLiveData<Boolean>()

    /** What the last check answered. */
    val error = MutableLiveData<String>()

    init {
        email.value = emailAddress
        waitForServerAnswer.value = false
    }

    fun finish() {
        error.value = NO_ACCOUNT_SERVER
    }
}
