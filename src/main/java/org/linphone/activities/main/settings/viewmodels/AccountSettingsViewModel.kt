package org.linphone.activities.main.settings.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources3.DrawableResources
import app.resources3.StringIds
import com.syvirix.MyApplication
import org.linphone.activities.main.settings.SettingListenerStub
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.ProxyConfig
import org.linphone.core.RegistrationState

/** One SIP account in the settings list: who it is, whether it is the default, its registration. */
class AccountSettingsViewModel(val proxyConfig: ProxyConfig) : ViewModel() {
    private val core: Core = MyApplication.coreContext.core

    /** What a click on the account does; the settings screen sets it. */
    var accountsSettingsListener: SettingListenerStub = SettingListenerStub()

    val displayUsernameInsteadOfIdentity: Boolean =
        core.config.getBool("app", "display_username_instead_of_identity", false)

    val identity = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    val displayName = MutableLiveData<String>()
    val isDefault = MutableLiveData<Boolean>()
    val iconResource = MutableLiveData<Int>()
    val iconContentDescription = MutableLiveData<Int>()

    private val listener = object : CoreListenerStub() {
        override fun onRegistrationStateChanged(
            core: Core,
            proxyConfig: ProxyConfig,
            state: RegistrationState,
            message: String
        ) {
            if (proxyConfig === this@AccountSettingsViewModel.proxyConfig) update()
        }
    }

    init {
        core.addListener(listener)
        update()
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }

    /** Stops following the account (for models kept in another model's list). */
    fun release() {
        core.removeListener(listener)
    }

    private fun update() {
        val address = proxyConfig.identityAddress
        identity.value = address?.asStringUriOnly() ?: ""
        userName.value = address?.username ?: ""
        displayName.value = address?.displayName ?: address?.username ?: ""
        isDefault.value = core.defaultProxyConfig === proxyConfig
        when (proxyConfig.state) {
            RegistrationState.Ok -> {
                iconResource.value = DrawableResources.led_connected
                iconContentDescription.value = StringIds.status_connected
            }
            RegistrationState.Progress -> {
                iconResource.value = DrawableResources.led_inprogress
                iconContentDescription.value = StringIds.status_in_progress
            }
            RegistrationState.Failed -> {
                iconResource.value = DrawableResources.led_error
                iconContentDescription.value = StringIds.status_error
            }
            else -> {
                iconResource.value = DrawableResources.led_disconnected
                iconContentDescription.value = StringIds.status_not_connected
            }
        }
    }
}
