package app.testing

import com.zalravel.persistance.DatabaseBackend
import org.junit.rules.ExternalResource

/**
 * Before a test (and before WithServers creates the XMPP service, so order it first): the app's
 * database helper is a singleton that outlives a test in the JVM, holding the accounts of the tests
 * before; each test is a fresh install, so the helper is let go and the next use opens this test's
 * database.
 */
class FreshDatabase : ExternalResource() {
    override fun before() {
        DatabaseBackend::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
