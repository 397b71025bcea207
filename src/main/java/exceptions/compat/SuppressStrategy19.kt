package exceptions.compat

import exceptions.SuppressStrategy

/**
 * Calls addSuppressed directly unless the Android SDK level is known to be below the requested one.
 */
internal abstract class SuppressStrategy19 : SuppressStrategy() {
    // An unknown SDK level counts as new enough
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkVersion = AndroidSdk.version
        return sdkVersion == null || sdkVersion >= version
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Calls directly on API 19 and up, or off Android. Otherwise it falls back to the
        // reflective path.
        if (isSdkAtLeast(19)) cause.addSuppressed(exception) else super.addSuppressed(cause, exception)
    }

    private object AndroidSdk {
        // Read reflectively so the class also loads outside Android
        @JvmField
        val version: Int? = try {
            // Anything that is not an Int becomes null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            // Zero or negative values are treated as an unknown level.
            null
        }?.takeIf { it > 0 }
    }
}
