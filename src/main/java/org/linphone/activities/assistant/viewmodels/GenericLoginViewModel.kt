package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.linphone.core.TransportType

/** Sign-in to any SIP provider: user name, password, domain, display name and transport. */
class GenericLoginViewModel : ViewModel() {
    val username = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val domain = MutableLiveData<String>()
    val displayName = MutableLiveData<String>()
    val transport = MutableLiveData<TransportType>()
    val waitForServerAnswer = MutableLiveData<Boolean>()

    val loginEnabled = MediatorLiveData<Boolean>()

    init {
        transport.value = TransportType.Tcp
        waitForServerAnswer.value = false
        loginEnabled.value = false
        for (field in listOf(username, password, domain)) {
            loginEnabled.addSource(field) {
                loginEnabled.value = !username.value.isNullOrEmpty() && !password.value.isNullOrEmpty() &&
                    !domain.value.isNullOrEmpty()
            }
        }
    }

    fun setTransport(transportType: TransportType) {
        transport.value = transportType
    }

    fun createProxyConfig() {
        if (loginEnabled.value != true) return
        waitForServerAnswer.value = true
        signIn(
            username.value.orEmpty(), password.value.orEmpty(), domain.value.orEmpty(),
            displayName.value, transport.value ?: TransportType.Tcp
        )
        waitForServerAnswer.value = false
    }
}
