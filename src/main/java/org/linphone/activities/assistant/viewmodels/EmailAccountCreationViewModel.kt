package org.linphone.activities.assistant.viewmodels

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The form to create an account by e-mail: checked as typed; see NO_ACCOUNT_SERVER. */
class EmailAccountCreationViewModel : ViewModel() {
    val username = MutableLiveData<String>()
    val usernameError = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val emailError = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val passwordError = MutableLiveData<String>()
    val passwordConfirmation = MutableLiveData<String>()
    val passwordConfirmationError = MutableLiveData<String>()
    val waitForServerAnswer = MutableLiveData<Boolean>()

    val createEnabled = MediatorLiveData<Boolean>()

    init {
        waitForServerAnswer.value = false
        createEnabled.value = false
        for (field in listOf(username, email, password, passwordConfirmation)) {
            createEnabled.addSource(field) { createEnabled.value = isValid() }
        }
    }

    private fun isValid(): Boolean =
        !username.value.isNullOrEmpty() &&
            Patterns.EMAIL_ADDRESS.matcher(email.value.orEmpty()).matches() &&
            !password.value.isNullOrEmpty() && password.value == passwordConfirmation.value

    fun create() {
        if (!isValid()) return
        usernameError.value = NO_ACCOUNT_SERVER
    }
}
