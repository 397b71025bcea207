package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication

/** The assistant's first screen: which ways to add an account it offers ([assistant] config). */
class WelcomeViewModel : ViewModel() {
    private val config = MyApplication.coreContext.core.config

    val showCreateAccount = config.getBool("assistant", "show_create_account", false)
    val showLinphoneLogin = config.getBool("assistant", "show_linphone_login", true)
    val showGenericLogin = config.getBool("assistant", "show_generic_login", true)
    val showRemoteProvisioning = config.getBool("assistant", "show_remote_provisioning", true)

    val termsAndPrivacyAccepted = MutableLiveData<Boolean>()

    init {
        termsAndPrivacyAccepted.value = false
    }
}
