package org.linphone.activities.assistant.viewmodels

import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import org.linphone.core.Factory
import org.linphone.core.TransportType

/** Adds a SIP account with these credentials to the core and makes it the default one. */
internal fun signIn(
    username: String,
    password: String,
    domain: String = AppConfig.SIP_DOMAIN,
    displayName: String? = null,
    transport: TransportType = TransportType.Tcp
): Boolean {
    val core = MyApplication.coreContext.core
    val identity = Factory.instance().createAddress("sip:$username@$domain") ?: return false
    if (!displayName.isNullOrEmpty()) identity.setDisplayName(displayName)
    core.addAuthInfo(Factory.instance().createAuthInfo(username, null, password, null, null, domain))
    val proxy = core.createProxyConfig()
    proxy.edit()
    proxy.setIdentityAddress(identity)
    proxy.setServerAddr("<sip:$domain;transport=${transport.name.lowercase()}>")
    proxy.isRegisterEnabled = true
    proxy.done()
    core.addProxyConfig(proxy)
    core.defaultProxyConfig = proxy
    return true
}
