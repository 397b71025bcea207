package util

import java.security.Provider
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * The TLS services the mail session asks for (SSLContext "TLS", X.509 key and trust manager
 * factories), offered under one provider. Each entry names the class of the platform's own
 * implementation, found when this provider is made, so the mail code gets the platform's TLS.
 */
class MailSecurityProvider : Provider("MailSecurityProvider", 1.0, "TLS services for the mail sender") {
    init {
        offer("SSLContext", "TLS", SSLContext.getInstance("TLS").provider, "TLS")
        put("Alg.Alias.SSLContext.TLSv1", "TLS")
        val keyAlgorithm = KeyManagerFactory.getDefaultAlgorithm()
        offer("KeyManagerFactory", "X509", KeyManagerFactory.getInstance(keyAlgorithm).provider, keyAlgorithm)
        val trustAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
        offer("TrustManagerFactory", "X509", TrustManagerFactory.getInstance(trustAlgorithm).provider, trustAlgorithm)
    }

    /** Registers type.algorithm with the class that [from] uses for [fromAlgorithm]. */
    private fun offer(type: String, algorithm: String, from: Provider, fromAlgorithm: String) {
        val className = from.getService(type, fromAlgorithm)?.className ?: return
        put("$type.$algorithm", className)
    }
}
