package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Sign-in to this app's SIP service, by user name and password, or by phone number (the number is
 * the user name) and password.
 */
class AccountLoginViewModel : AbstractPhoneViewModel() {
    val loginWithUsernamePassword = MutableLiveData<Boolean>()
    val username = MutableLiveData<String>()
    val usernameError = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val passwordError = MutableLiveData<String>()
    val waitForServerAnswer = MutableLiveData<Boolean>()

    val loginEnabled = MediatorLiveData<Boolean>()

    init {
        loginWithUsernamePassword.value = false
        waitForServerAnswer.value = false
        loginEnabled.value = false
        for (field in listOf(loginWithUsernamePassword, username, password, prefix, phoneNumber)) {
            loginEnabled.addSource(field) { loginEnabled.value = canLogin() }
        }
    }

    private fun canLogin(): Boolean {
        if (password.value.isNullOrEmpty()) return false
        return if (loginWithUsernamePassword.value == true) !username.value.isNullOrEmpty() else phoneNumberValid()
    }

    fun login() {
        if (!canLogin()) return
        val user = if (loginWithUsernamePassword.value == true) username.value.orEmpty() else internationalNumber()
        waitForServerAnswer.value = true
        signIn(user, password.value.orEmpty())
        waitForServerAnswer.value = false
    }
}
