package startup

import android.content.Context
import android.util.Log

/**
 * Installs the app's secondary code before anything else runs (called from
 * Application.attachBaseContext). ART (VM 2.1 and later) loads every dex file of the APK by itself,
 * so there the check is all that is needed; an older VM cannot run this app.
 */
object StartupInstaller {
    private const val TAG = "StartupInstaller"

    @JvmStatic
    fun install(context: Context) {
        val vmVersion = System.getProperty("java.vm.version")
        if (isVmWithMultidex(vmVersion)) {
            Log.i(TAG, "VM $vmVersion loads all dex files itself; nothing to install for ${context.packageName}")
            return
        }
        throw IllegalStateException("VM $vmVersion does not load secondary dex files; this app needs ART")
    }

    /** True for a version "major.minor..." of at least 2.1, as ART reports. */
    @JvmStatic
    fun isVmWithMultidex(version: String?): Boolean {
        val parts = version?.split('.') ?: return false
        val major = parts.getOrNull(0)?.toIntOrNull() ?: return false
        val minor = parts.getOrNull(1)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
        return major > 2 || (major == 2 && minor >= 1)
    }
}
