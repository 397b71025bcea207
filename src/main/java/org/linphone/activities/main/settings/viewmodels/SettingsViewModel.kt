package org.linphone.activities.main.settings.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication
import org.linphone.activities.main.settings.SettingListenerStub
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.ProxyConfig
import org.linphone.core.RegistrationState

/**
 * The settings home: the SIP accounts, the default account's user name and display name (editable)
 * and the entries to each settings screen (which the screen wires with the listeners).
 */
class SettingsViewModel : ViewModel() {
    private val core: Core = MyApplication.coreContext.core

    val accounts = MutableLiveData<ArrayList<AccountSettingsViewModel>>()

    /** What a click on an account does; the settings screen sets it, and each account gets it. */
    var accountsSettingsListener: SettingListenerStub = SettingListenerStub()
        set(value) {
            field = value
            accounts.value?.forEach { it.accountsSettingsListener = value }
        }

    val showAccountSettings = core.config.getBool("app", "settings_show_account", true)
    val showTunnelSettings = core.config.getBool("app", "settings_show_tunnel", false)
    val showAudioSettings = core.config.getBool("app", "settings_show_audio", true)
    val showVideoSettings = core.config.getBool("app", "settings_show_video", true)
    val showCallSettings = core.config.getBool("app", "settings_show_call", true)
    val showContactsSettings = core.config.getBool("app", "settings_show_contacts", true)
    val showNetworkSettings = core.config.getBool("app", "settings_show_network", true)
    val showAdvancedSettings = core.config.getBool("app", "settings_show_advanced", true)

    /** Entries to the other settings screens; the screen that shows this list sets them. */
    var tunnelSettingsListener = SettingListenerStub()
    var audioSettingsListener = SettingListenerStub()
    var videoSettingsListener = SettingListenerStub()
    var callSettingsListener = SettingListenerStub()
    var contactsSettingsListener = SettingListenerStub()
    var networkSettingsListener = SettingListenerStub()
    var advancedSettingsListener = SettingListenerStub()

    val primaryAccountUsername = MutableLiveData<String>()
    val primaryAccountDisplayName = MutableLiveData<String>()

    /** Renames the default account's user. */
    val primaryAccountUsernameListener = object : SettingListenerStub() {
        override fun onTextValueChanged(newValue: String) {
            changeIdentity(newValue, null)
        }
    }

    /** Changes the name shown to the people the default account calls. */
    val primaryAccountDisplayNameListener = object : SettingListenerStub() {
        override fun onTextValueChanged(newValue: String) {
            changeIdentity(null, newValue)
        }
    }

    private val listener = object : CoreListenerStub() {
        override fun onRegistrationStateChanged(
            core: Core,
            proxyConfig: ProxyConfig,
            state: RegistrationState,
            message: String
        ) {
            if (accounts.value.orEmpty().none { it.proxyConfig === proxyConfig }) updateAccounts()
        }
    }

    init {
        core.addListener(listener)
        updateAccounts()
    }

    override fun onCleared() {
        core.removeListener(listener)
        accounts.value?.forEach { it.release() }
        super.onCleared()
    }

    private fun updateAccounts() {
        accounts.value?.forEach { it.release() }
        val list = ArrayList<AccountSettingsViewModel>()
        for (proxy in core.proxyConfigList) {
            val model = AccountSettingsViewModel(proxy)
            model.accountsSettingsListener = accountsSettingsListener
            list.add(model)
        }
        accounts.value = list
        val identity = core.defaultProxyConfig?.identityAddress
        primaryAccountUsername.value = identity?.username ?: ""
        primaryAccountDisplayName.value = identity?.displayName ?: ""
    }

    private fun changeIdentity(username: String?, displayName: String?) {
        val proxy = core.defaultProxyConfig ?: return
        val identity = proxy.identityAddress?.clone() ?: return
        if (username != null) {
            if (username.isEmpty()) return
            identity.username = username
        }
        if (displayName != null) identity.setDisplayName(displayName)
        proxy.edit()
        proxy.setIdentityAddress(identity)
        proxy.done()
        updateAccounts()
    }
}
