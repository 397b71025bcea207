package app.start

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the phone does for the app that Robolectric leaves to its user; shared by the start command and the tests. */
object Phone {
    /** The phone creates the manifest's content providers when the app starts (Picasso's among them). */
    fun installProviders(app: Application) {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
    }

    /**
     * Runs the main looper, letting background threads (network replies) post to it, until the
     * condition holds or the time is up; returns whether it holds.
     */
    fun runUntil(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else listOf(view)

    /** The shown view under root whose text or hint is the given text, as a user finds a field or button. */
    fun viewWithText(root: View, text: String): View? =
        views(root).firstOrNull { it is TextView && it.isShown && (it.text.toString() == text || it.hint?.toString() == text) }
}
