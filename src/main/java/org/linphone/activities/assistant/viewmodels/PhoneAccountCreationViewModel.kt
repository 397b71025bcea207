package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** The form to create an account by phone number: checked as typed; see NO_ACCOUNT_SERVER. */
class PhoneAccountCreationViewModel : AbstractPhoneViewModel() {
    val username = MutableLiveData<String>()
    val useUsername = MutableLiveData<Boolean>()
    val usernameError = MutableLiveData<String>()
    val waitForServerAnswer = MutableLiveData<Boolean>()

    val createEnabled = MediatorLiveData<Boolean>()

    init {
        useUsername.value = false
        waitForServerAnswer.value = false
        createEnabled.value = false
        for (field in listOf(prefix, phoneNumber, useUsername, username)) {
            createEnabled.addSource(field) { createEnabled.value = isValid() }
        }
    }

    private fun isValid(): Boolean =
        phoneNumberValid() && (useUsername.value != true || !username.value.isNullOrEmpty())

    fun create() {
        if (!isValid()) return
        phoneNumberError.value = NO_ACCOUNT_SERVER
    }
}
