package org.linphone.activities.main.settings.viewmodels

import androidx.lifecycle.MutableLiveData
import org.linphone.activities.main.settings.SettingListenerStub

/** The network settings, kept in the SIP core's config. */
class NetworkSettingsViewModel : GenericSettingsViewModel() {
    val wifiOnly = bool("net", "wifi_only", false)
    val wifiOnlyListener = boolListener("net", "wifi_only", wifiOnly)

    val allowIpv6 = bool("sip", "ipv6", true)
    val allowIpv6Listener = boolListener("sip", "ipv6", allowIpv6)

    /** Calls are announced by push (the app's Firebase service), so push can be chosen. */
    val pushNotificationsAvailable = MutableLiveData(true)
    val pushNotifications = bool("net", "push_notification", true)
    val pushNotificationsListener = boolListener("net", "push_notification", pushNotifications)

    /** The local SIP port; -1 means a random one. */
    val sipPort = int("sip", "sip_port", 5060)
    val sipPortListener = intListener("sip", "sip_port", sipPort)

    val randomPorts = MutableLiveData(sipPort.value == -1)
    val randomPortsListener = object : SettingListenerStub() {
        override fun onBoolValueChanged(newValue: Boolean) {
            val port = if (newValue) -1 else 5060
            config.setInt("sip", "sip_port", port)
            config.sync()
            sipPort.value = port
            randomPorts.value = newValue
        }
    }
}
