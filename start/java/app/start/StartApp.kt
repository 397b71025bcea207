package app.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.syvirix.MyApplication
import com.zalravel.services.XmppConnectionService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServers
import java.io.File
import java.time.Duration

/**
 * The start command (see README): runs the app in Robolectric from the manifest's Application and
 * launcher activity, with the stand-in servers on loopback, and acts as its user. After each step
 * it prints the activity that is showing and the texts on its screen. Commands come from the file
 * in -Dstart.script, else from standard input, one a line:
 *   type <view> <text>   click <view>   back   restart   incoming <number>   wait <seconds>   show   quit
 * where <view> is a view's id name, or the text or hint on it in quotes.
 * A permission request is answered by granting it, as a user tapping "Allow".
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        /**
         * Runs the app as JUnitCore runs a test. A phone has an uncaught-exception handler from its
         * start, which logs a crash (and ends the app); the JVM has none, so one is set first.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("FATAL EXCEPTION: ${thread.name}")
                e.printStackTrace()
            }
            val result = org.junit.runner.JUnitCore().run(StartApp::class.java)
            result.failures.forEach { println(it.testHeader); println(it.trace) }
            System.setSecurityManager(null)
            kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** The screens under the top one, stopped as on a phone; the one uncovered again is resumed. */
    private val stopped = HashSet<ActivityController<out Activity>>()

    private fun close(controller: ActivityController<out Activity>) {
        if (stopped.remove(controller)) controller.destroy() else controller.pause().stop().destroy()
    }

    @Test
    fun start() {
        StandInServers.start()
        Phone.boot(app)
        Phone.trapExit()
        Phone.bindService(app, XmppConnectionService::class.java)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Application ${app.javaClass.name}, launcher ${launch.component!!.className}")
        open(launch, null, -1)
        settle()
        show()
        val script = System.getProperty("start.script").orEmpty()
        val lines = if (script.isNotEmpty()) File(script).readLines().asSequence()
        else System.`in`.bufferedReader().lineSequence()
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            if (line == "quit") break
            try {
                run(line)
            } catch (e: Exception) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
            show()
        }
    }

    private fun run(line: String) {
        // a view is named by its id name, or by its text or hint in quotes: type "Mobile number" 5551234
        val words = Regex("\"[^\"]*\"|\\S+").findAll(line).map { it.value.trim('"') }.toList()
        when (words[0]) {
            "type" -> (find(words[1]) as EditText).setText(words.drop(2).joinToString(" "))
            "click" -> clickable(find(words[1])).performClick()
            "back" -> top()?.onBackPressed()
            "restart" -> restart()
            // a call from another phone reaches the SIP stand-in's core
            "incoming" -> MyApplication.coreContext.core.receiveCall(words[1])
            "wait" -> wait(words.getOrElse(1) { "1" }.toDouble())
            "show" -> {}
            else -> println("! unknown command: ${words[0]}")
        }
    }

    /** Closes every screen and starts the app again from its launcher, as a user reopening it. */
    private fun restart() {
        while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
        results.clear()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null, -1)
    }

    /** A tap lands on the view, or on the nearest ancestor that takes clicks. */
    private fun clickable(view: View): View {
        var v = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        return if (v.isClickable) v else view
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun roots(): List<View> =
        listOfNotNull(dialog()?.window?.decorView, top()?.window?.decorView)

    /** A view by its id name, else by the text on it. */
    private fun find(key: String): View {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        for (root in roots()) {
            if (id != 0) root.findViewById<View>(id)?.let { return it }
            Phone.viewWithText(root, key)?.let { return it }
        }
        throw IllegalArgumentException("no view '$key' on screen")
    }

    private fun open(intent: Intent, parent: Activity?, requestCode: Int) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val below = stack.lastOrNull()?.takeIf { !it.get().isFinishing && it !in stopped }
        below?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        below?.let { it.stop(); stopped.add(it) }
        stack.add(controller)
        if (parent != null && requestCode >= 0) results[controller.get()] = Pair(parent, intent)
    }

    private val results = HashMap<Activity, Pair<Activity, Intent>>()
    private var answered: Any? = null

    private fun wait(seconds: Double) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            followScreens()
        }
    }

    /**
     * Runs the main looper until the app is quiet: what is due now, timers due within 1 s (the
     * clock is moved on to them), replies from background threads, and the screens they start.
     */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quietRounds = 0
        var rounds = 0
        while (quietRounds < 10 && rounds++ < 400) {
            looper.idle()
            var changed = followScreens()
            val next = looper.nextScheduledTaskTime
            if (!changed && next > Duration.ZERO && next.toMillis() - SystemClock.uptimeMillis() <= 1000) {
                looper.runToNextTask()
                changed = true
            }
            if (!changed) Thread.sleep(30)
            quietRounds = if (changed) 0 else quietRounds + 1
        }
    }

    /** Starts what the app asked for (activities, services), answers permission requests, drops finished screens. */
    private fun followScreens(): Boolean {
        var changed = false
        if (Phone.exited) {
            println("~ the app's process exited; the phone starts it again")
            Phone.exited = false
            while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
            results.clear()
            app.onCreate()
            changed = true
        }
        top()?.let { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            if (request != null && request !== answered) {
                answered = request
                println("~ permissions asked: ${request.requestedPermissions.joinToString { it.substringAfterLast('.') }} (granted)")
                shadowOf(app).grantPermissions(*request.requestedPermissions)
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                changed = true
            }
        }
        while (true) {
            val next = shadowOf(app).nextStartedActivityForResult ?: break
            val component = next.intent.component
            if (component == null || component.packageName != app.packageName) {
                println("~ intent outside the app: ${next.intent}")
                continue
            }
            println("~ start ${component.className.substringAfterLast('.')} ${extras(next.intent)}")
            open(next.intent, top(), next.requestCode)
            changed = true
        }
        if (Phone.runStartedServices(app)) changed = true
        val finished = stack.filter { it.get().isFinishing }
        for (controller in finished) {
            val activity = controller.get()
            stack.remove(controller)
            results.remove(activity)?.let { (parent, request) ->
                shadowOf(parent).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                println("~ result to ${parent.javaClass.simpleName}: ${shadowOf(activity).resultIntent?.let { extras(it) }}")
            }
            close(controller)
            changed = true
        }
        stack.lastOrNull()?.takeIf { stopped.remove(it) }?.restart()?.resume()
        return changed
    }

    private fun extras(intent: Intent): String =
        intent.extras?.keySet()?.joinToString(prefix = "{", postfix = "}") { "$it=${intent.extras?.get(it)}" } ?: ""

    private var lastToast: String? = null

    private fun show() {
        ShadowToast.getTextOfLatestToast()?.let { if (it != lastToast) println("~ toast: $it") }
        lastToast = ShadowToast.getTextOfLatestToast()
        val activity = top() ?: return println("== no activity is showing")
        println("== ${activity.javaClass.name}")
        dialog()?.let { println("   [dialog]"); print(it.window!!.decorView) }
        print(activity.window.decorView)
    }

    private fun print(root: View) {
        for (view in Phone.views(root)) {
            if (view !is TextView || !view.isShown) continue
            val id = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = view.text?.toString().orEmpty()
            val hint = if (view is EditText && text.isEmpty()) view.hint?.let { " (hint: $it)" } ?: "" else ""
            val state = if (view is CompoundButton) (if (view.isChecked) " [x]" else " [ ]") else ""
            if (text.isEmpty() && hint.isEmpty() && id == null) continue
            println("   ${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$state: $text$hint")
        }
    }
}
