package org.linphone.core

import android.content.Context
import app.resources3.Raw
import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import org.linphone.core.tools.Log
import java.io.File
import java.io.FileOutputStream

/**
 * The app's SIP settings. Most live in the core's config file ([app], [video], [sip] sections),
 * set with setConfig() once the config exists; the few read before that (VFS) are kept in shared
 * preferences.
 */
class CorePreferences(private val context: Context) {
    private var _config: Config? = null

    val config: Config
        get() = _config ?: throw IllegalStateException("[Preferences] Config not set yet")

    fun setConfig(config: Config) {
        _config = config
    }

    /** The user's config, written by the core. */
    val configPath: String
        get() = context.filesDir.absolutePath + "/.linphonerc"

    /** The read-only defaults, copied from the package by copyAssetsFromPackage(). */
    val factoryConfigPath: String
        get() = context.filesDir.absolutePath + "/linphonerc"

    val vfsEnabled: Boolean
        get() = context.getSharedPreferences("vfs", Context.MODE_PRIVATE).getBoolean("vfs_enabled", false)

    val debugLogs: Boolean
        get() = config.getBool("app", "debug", false)

    val logcatLogsOutput: Boolean
        get() = config.getBool("app", "print_logs_into_logcat", true)

    /** Whether CoreService stays in the foreground (with its notification) to keep the core alive. */
    var keepServiceAlive: Boolean
        get() = config.getBool("app", "keep_service_alive", false)
        @JvmName("setKeepServiceAliveValue")
        set(value) {
            config.setBool("app", "keep_service_alive", value)
            config.sync()
        }

    fun setKeepServiceAlive(value: Boolean) {
        keepServiceAlive = value
    }

    val isVideoEnabled: Boolean
        get() = config.getBool("video", "enabled", true)

    fun shouldInitiateVideoCall(): Boolean = config.getBool("video", "automatically_initiate", false)

    val deviceRingtone: Boolean
        get() = config.getBool("app", "device_ringtone", true)

    fun enableDeviceRingtone(enabled: Boolean) {
        config.setBool("app", "device_ringtone", enabled)
        config.sync()
    }

    var autoAnswerEnabled: Boolean
        get() = config.getBool("app", "auto_answer", false)
        set(value) = config.setBool("app", "auto_answer", value)

    /** Milliseconds before an incoming call is answered when auto answer is on. */
    var autoAnswerDelay: Int
        get() = config.getInt("app", "auto_answer_delay", 0)
        set(value) = config.setInt("app", "auto_answer_delay", value)

    /** Whether the account at that index (0 = the first one) registers. */
    fun isAccountEnabled(index: Int): Boolean {
        val proxies = MyApplication.coreContext.core.proxyConfigList
        return index in proxies.indices && proxies[index].isRegisterEnabled
    }

    /**
     * Makes the SIP account for these credentials on the SIP server of this build (its domain and
     * TCP port come from the native config through AppConfig), replacing any account of the same
     * user, makes it the default and registers it.
     */
    fun createAndSaveAccount(username: String, password: String) {
        val core = MyApplication.coreContext.core
        val domain = AppConfig.signatureSalt // the SIP server's IP or domain
        val port = AppConfig.connectTimeout // the SIP server's TCP port
        val identity = Factory.instance().createAddress("sip:$username@$domain")
            ?: throw IllegalArgumentException("Not a SIP identity: sip:$username@$domain")

        for (proxy in core.proxyConfigList) {
            if (proxy.identityAddress?.weakEqual(identity) == true) core.removeProxyConfig(proxy)
        }
        core.addAuthInfo(Factory.instance().createAuthInfo(username, null, password, null, null, domain))

        val proxy = core.createProxyConfig()
        proxy.edit()
        proxy.setIdentityAddress(identity)
        proxy.setServerAddr("<sip:$domain:$port;transport=tcp>")
        proxy.isRegisterEnabled = true
        proxy.done()
        core.addProxyConfig(proxy)
        core.defaultProxyConfig = proxy
        Log.i("[Preferences] Account ${identity.asStringUriOnly()} saved")
    }

    /** Removes every SIP account and its credentials. */
    fun deleteAllSipAccounts() {
        val core = MyApplication.coreContext.core
        core.clearProxyConfig()
        core.clearAllAuthInfo()
    }

    /**
     * Copies the packaged files the core reads: the factory config (always, so an update brings
     * its new defaults), the root certificates and the ringback tone (once).
     */
    fun copyAssetsFromPackage() {
        copy(Raw.lpconfig, factoryConfigPath, true)
        copy(Raw.rootca, context.filesDir.absolutePath + "/rootca.pem", false)
        copy(Raw.ringback, context.filesDir.absolutePath + "/ringback.wav", false)
    }

    private fun copy(rawId: Int, to: String, overwrite: Boolean) {
        val file = File(to)
        if (file.exists() && !overwrite) return
        try {
            context.resources.openRawResource(rawId).use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
        } catch (e: Exception) {
            Log.e("[Preferences] Can't copy raw resource to $to: $e")
        }
    }
}
