package app.start

import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.prefs.PreferenceStore
import com.syvirix.MyApplication
import com.zalravel.services.XmppConnectionService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend
import standin.StandInServers
import java.io.File
import java.time.Duration

/**
 * The start command (see README): runs the app in Robolectric from the manifest's Application and
 * launcher activity, with the stand-in servers on loopback, and acts as its user. After each step
 * it prints the activity that is showing and the texts on its screen. Commands come from the file
 * in -Dstart.script, else from standard input, one a line:
 *   type <view> <text>   click <view> [n]   longclick <view>   swipe <view>   link <view>   select <spinner> <item text>   menu <item>   back   restart   home   incoming <number>   lock   unlock   wait <seconds>
 *   location <latitude> <longitude> [address]   contact <name> <number>   sms|chat|status <from-number> <text>   photo <from-number>   network on|off   show [<view> [n]]   quit
 *   voicemail <from-number>   recording <dialled-number> [days-ago]   push <PushType> [key=value ...]   shake   crash [message]
 * where <view> is a view's id name, or the text, hint or label (content description) on it in quotes, and <item> an options-menu
 * item's id name or title; [n] taps the n-th such view shown (a row's icon in a list); a text on
 * no shown view is sought by scrolling the screen's lists. A permission request is answered by
 * granting it, as a user tapping "Allow"; a request for an image (gallery, camera, crop) or a file
 * by choosing the photo that the run writes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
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

    /** The app, made (and its onCreate run) when first used: after the stand-in servers are up, as a phone's network is. */
    private val app by lazy { RuntimeEnvironment.getApplication() }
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
        // a view is named by its id name, or by its text or hint in quotes (\n a line break): type "Mobile number" 5551234
        val words = Regex("\"[^\"]*\"|\\S+").findAll(line).map { it.value.trim('"').replace("\\n", "\n") }.toList()
        when (words[0]) {
            "type" -> (find(words[1]) as EditText).setText(words.drop(2).joinToString(" "))
            "click" -> tap(if (words.size > 2) nth(words[1], words[2].toInt()) else find(words[1]))
            "longclick" -> longClickable(find(words[1])).performLongClick()
            // a tap on the link in a text (a message's geo: link): link "geo:48.8584,2.2945"
            "link" -> link(find(words[1]) as TextView)
            "select" -> select(find(words[1]), words.drop(2).joinToString(" "))
            "menu" -> menu(words[1])
            "back" -> top()?.onBackPressed()
            "restart" -> restart()
            // the user presses Home: the app's screen is paused and stopped until `restart` opens the app again
            "home" -> stack.lastOrNull()?.takeIf { it !in stopped }?.let { it.pause().stop(); stopped.add(it); away = true }
            // the user shakes the phone (its accelerometer); the app's main thread crashes
            "shake" -> Phone.shake(app)
            "crash" -> Phone.crash(words.drop(1).joinToString(" ").ifEmpty { "the app crashed" })
            // a call from another phone reaches the SIP stand-in's core
            "incoming" -> MyApplication.coreContext.core.receiveCall(words[1])
            // the phone's keyguard (lock screen) is locked or unlocked, as KeyguardManager tells the app
            "lock", "unlock" -> shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(words[0] == "lock")
            // a finger drawn across the view, left to right: swipe acceptUnlock
            "swipe" -> Phone.swipe(find(words[1]))
            "wait" -> wait(words.getOrElse(1) { "1" }.toDouble())
            // the phone is at a position (GPS), its geocoder knowing the address given: location 48.8584 2.2945 Champ de Mars, Paris
            "location" -> Phone.moveTo(app, words[1].toDouble(), words[2].toDouble(), words.drop(3).joinToString(" "))
            // the user adds an entry to the phone book in the phone's contacts app: contact "Ravi Kumar" 5550003
            "contact" -> standin.StandInContacts.add(app, words[1], words[2])
            // a caller leaves the user a voicemail (backend stand-in, push to the app): voicemail 5550004
            "voicemail" -> Phone.voicemail(app, words[1], stack.map { it.get() })
                .forEach { println("~ notification: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}") }
            // the backend keeps a recording of the user's call to that number, made days ago (none: now): recording 5550062 3
            "recording" -> StandInBackend.addRecording(PreferenceStore(app, "HYBRID_DIALER").getSecureString("Mobile_No", ""),
                words[1], daysAgo = words.getOrElse(2) { "0" }.toInt())
            // another subscriber sends the user an SMS (backend stand-in, push to the app): sms 5550003 hello
            "sms" -> Phone.sms(app, words[1], words.drop(2).joinToString(" "), stack.map { it.get() })
                .forEach { println("~ notification: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}") }
            // another subscriber (by number, as for sms) sets a status on their phone (their JabberID's): status 5550003 At work
            "status" -> standin.StandInXmpp.publishStatus(StandInBackend.subscriber(PreferenceStore(app, "HYBRID_DIALER").getSecureString("Mobile_No", ""), words[1]).jabberId, words.drop(2).joinToString(" "))
            // another subscriber (by number, as for sms) sets a picture on their phone, the run's photo, published as their vCard's: photo 5550003
            "photo" -> standin.StandInXmpp.publishPhoto(StandInBackend.subscriber(PreferenceStore(app, "HYBRID_DIALER").getSecureString("Mobile_No", ""), words[1]).jabberId, photo.readBytes())
            // another subscriber (by number, as for sms) sends the user a chat message from their phone: chat 5550003 hi
            // (or a small file of that name through the file host: chat 5550003 file plan.png)
            "chat" -> Phone.chat(app, words[1], words.drop(2).joinToString(" "))
            // another subscriber (by number) makes a group on their phone with the user and others (numbers): group 5550003 Trip 5550004
            "group" -> Phone.group(app, words[1], words[2], words.drop(3))
            // the phone's connection is lost or comes back (the app is told, as by the phone): network off
            "network" -> Phone.network(app, words[1] == "on")
            // the backend sends the app a push (a data message, as Firebase delivers it): push 4 message=5550003 Time={"Time":"1700000000"}
            "push" -> push(words[1], line)
            // the screen again; with a view, also the picture it shows: show imgUser 2
            "show" -> if (words.size > 1) println("~ picture of ${words.drop(1).joinToString(" ")}: " +
                picture(if (words.size > 2) nth(words[1], words[2].toInt()) else find(words[1])))
            else -> println("! unknown command: ${words[0]}")
        }
    }

    /**
     * A push of that PushType reaches the app's messaging service with the key=value pairs of the
     * line as its data (a value with spaces in quotes: message="Signed in elsewhere"); the
     * notifications it posts are printed. Pushes 1 and 5 follow what the backend stand-in does
     * first, as the backend sends them: the user's number signs in on another phone (this phone's
     * tokens are revoked) and the SIP password is reset; the line's pairs go over its data.
     */
    private fun push(type: String, line: String) {
        val user = PreferenceStore(app, "HYBRID_DIALER").getSecureString("Mobile_No", "")
        val data = linkedMapOf<String, String>()
        when (type) {
            "1" -> data += StandInBackend.signInElsewhere(user)
            "5" -> data += StandInBackend.resetSipPassword(user)
        }
        data["PushType"] = type
        val pair = Regex("\"(\\w+)=([^\"]*)\"|(\\w+)=\"([^\"]*)\"|(\\w+)=(\\S+)")
        for (m in pair.findAll(line.split(Regex("\\s+"), 3).getOrElse(2) { "" })) {
            val key = listOf(1, 3, 5).first { m.groupValues[it].isNotEmpty() }
            data[m.groupValues[key]] = m.groupValues[key + 1]
        }
        Phone.push(app, data, stack.map { it.get() }).forEach {
            println("~ notification: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}")
        }
    }

    /** Taps an item of the showing screen's options menu (its own and its fragments'), by its id name or title. */
    private fun menu(key: String) {
        val activity = top()!!
        val menu = MenuBuilder(activity)
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        val items = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }
        val item = items.firstOrNull { it.itemId == id || it.title?.toString() == key }
            ?: throw IllegalArgumentException("no menu item '$key'; showing: ${items.joinToString { it.title ?: "" }}")
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
    }

    /** The photo a user chooses in the gallery or takes with the camera: a small PNG the run writes. */
    private val photo: File by lazy { Phone.photo(app) }

    /**
     * A request for an image or a file that leaves the app (gallery, file pick, camera) or goes to
     * the crop screen is answered as a user choosing the photo: the gallery and the file pick
     * return its file, the camera and the crop write it to the output they are given. Returns
     * false for any other request.
     */
    private fun answerImage(request: Intent, requestCode: Int): Boolean {
        val asked = if (request.action == Intent.ACTION_CHOOSER)
            request.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: request else request
        val result = Intent()
        when {
            asked.action == Intent.ACTION_GET_CONTENT || asked.action == Intent.ACTION_PICK && asked.type.orEmpty().startsWith("image") ->
                result.data = Uri.fromFile(photo)
            asked.action == MediaStore.ACTION_IMAGE_CAPTURE || asked.component?.className?.endsWith(".CropImageActivity") == true -> {
                val output = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: return false
                if (output.scheme == "file") photo.copyTo(File(output.path!!), true)
                else shadowOf(app.contentResolver).registerInputStreamSupplier(output) { photo.inputStream() }
                result.data = output
            }
            else -> return false
        }
        val activity = top()!!
        println("~ ${asked.action ?: asked.component?.shortClassName}: the user chooses ${photo.name}")
        if (requestCode >= 0) shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
        return true
    }

    /** Closes every screen and starts the app again from its launcher, as a user reopening it. */
    private fun restart() {
        away = false
        while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
        results.clear()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null, -1)
    }

    /** A tap on a row of a list (a dialog's items, say) is the list's item click; any other tap is a click. */
    private fun tap(view: View) {
        var row = view
        while (!row.isClickable && row.parent is View && row.parent !is AdapterView<*>) row = row.parent as View
        val list = row.parent as? AdapterView<*>
        if (list == null || row.isClickable) {
            clickable(view).performClick()
            return
        }
        val position = list.getPositionForView(row)
        list.performItemClick(row, position, list.getItemIdAtPosition(position))
    }

    /**
     * What the view shows, drawn at its size: its size and its commonest opaque colour. An image
     * view's picture is drawn as it was given (a circle-cropping view's shader draws nothing here).
     */
    private fun picture(view: View): String {
        require(view.width > 0 && view.height > 0) { "the view shows nothing" }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val drawable = (view as? ImageView)?.drawable?.constantState?.newDrawable()
        if (drawable == null) view.draw(Canvas(bitmap))
        else drawable.apply { setBounds(0, 0, view.width, view.height) }.draw(Canvas(bitmap))
        val pixels = IntArray(view.width * view.height).also { bitmap.getPixels(it, 0, view.width, 0, 0, view.width, view.height) }
        val commonest = pixels.filter { Color.alpha(it) == 255 }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
        return "${view.width}x${view.height}, mostly " + (commonest?.let { "#%06X".format(it and 0xFFFFFF) } ?: "transparent")
    }

    /** A tap lands on the view, or on the nearest ancestor that takes clicks. */
    private fun clickable(view: View): View {
        var v = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        return if (v.isClickable) v else view
    }

    /** A tap on the (first) link in the text follows it, as the text's link movement does on a phone. */
    private fun link(view: TextView) {
        val spans = (view.text as? android.text.Spanned)?.getSpans(0, view.text.length, android.text.style.ClickableSpan::class.java)
        require(!spans.isNullOrEmpty()) { "no link in '${view.text}'" }
        spans[0].onClick(view)
    }

    /** A long press lands on the view, or on the nearest ancestor that takes long clicks (a list's row: the list's item long click). */
    private fun longClickable(view: View): View {
        var v = view
        while (!v.isLongClickable && v.parent is View && v.parent !is AdapterView<*>) v = v.parent as View
        return if (v.isLongClickable) v else view
    }

    /** Chooses the spinner's item with this text, as a user opening it and tapping the item. */
    private fun select(view: View, text: String) {
        var spinner = view
        while (spinner !is AdapterView<*> && spinner.parent is View) spinner = spinner.parent as View
        spinner as AdapterView<*>
        val labels = (0 until spinner.count).map { i ->
            (spinner.adapter.getView(i, null, spinner).let { Phone.views(it).filterIsInstance<TextView>().firstOrNull()?.text } ?: spinner.getItemAtPosition(i)).toString()
        }
        val position = labels.indexOf(text)
        require(position >= 0) { "no item '$text'; the items: ${labels.joinToString()}" }
        spinner.setSelection(position)
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** The showing dialog, unless the screen it belongs to has finished (on a phone it is gone with it). */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>().none { it.isFinishing || it.isDestroyed }
    }

    private fun roots(): List<View> =
        listOfNotNull(dialog()?.window?.decorView, top()?.window?.decorView)

    /**
     * A view by its id name (the app's, else Android's, as a dialog's button1; the shown one of
     * several), else by the text on it, else by its label (an icon's content description), else the
     * first shown of that class.
     */
    private fun find(key: String): View {
        val id = app.resources.getIdentifier(key, "id", app.packageName).takeIf { it != 0 }
            ?: app.resources.getIdentifier(key, "id", "android")
        for (root in roots()) {
            if (id != 0) Phone.views(root).filter { it.id == id }.let { all -> all.firstOrNull { it.isShown } ?: all.firstOrNull() }?.let { return it }
            Phone.viewWithText(root, key)?.let { return it }
        }
        for (root in roots()) Phone.views(root).firstOrNull { it.isShown && it.contentDescription?.toString() == key }?.let { return it }
        for (root in roots()) Phone.views(root).firstOrNull { it.isShown && it.javaClass.simpleName == key }?.let { return it }
        for (root in roots()) Phone.scrolledTo(root, key)?.let { return it }
        throw IllegalArgumentException("no view '$key' on screen")
    }

    /**
     * The n-th shown view (1 the first, top to bottom) with this text, hint or id (a list row's
     * picture); or the n-th row of a list or grid named by its id (a wallpaper swatch).
     */
    private fun nth(key: String, n: Int): View {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        return (runCatching { find(key) }.getOrNull() as? AdapterView<*>)?.let { list -> list.getChildAt(n - 1 - list.firstVisiblePosition) }
            ?: roots().flatMap { root -> Phone.views(root).filter { it.isShown && (id != 0 && it.id == id ||
                it is TextView && (it.text.toString() == key || it.hint?.toString() == key)) } }
            .getOrNull(n - 1) ?: throw IllegalArgumentException("no view '$key' number $n on screen")
    }

    private fun open(intent: Intent, parent: Activity?, requestCode: Int) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val below = stack.lastOrNull()?.takeIf { !it.get().isFinishing && it !in stopped }
        below?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        below?.let { it.stop(); stopped.add(it) }
        // a screen started in a new task that clears the old one closes the screens of the old task
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (intent.flags and clearTask == clearTask) stack.forEach { it.get().finish() }
        stack.add(controller)
        if (parent != null && requestCode >= 0) results[controller.get()] = Pair(parent, intent)
    }

    private val results = HashMap<Activity, Pair<Activity, Intent>>()

    /** Whether the user has left the app for the phone's home screen (`home`). */
    private var away = false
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
            if (answerImage(next.intent, next.requestCode)) {
                changed = true
                continue
            }
            if (component == null || component.packageName != app.packageName) {
                println("~ intent outside the app: ${next.intent}")
                continue
            }
            println("~ start ${component.className.substringAfterLast('.')} ${extras(next.intent)}")
            open(next.intent, top(), next.requestCode)
            changed = true
        }
        // a service the app starts is printed when it is not running already (new, or stopped since)
        if (Phone.runStartedServices(app) { intent ->
                val name = intent.component?.className.orEmpty()
                if (name !in runningServices || Phone.services().any { it.javaClass.name == name && shadowOf(it).isStoppedBySelf })
                    println("~ service ${name.substringAfterLast('.')}${intent.action?.let { " ($it)" } ?: ""}")
                runningServices += name
            }) changed = true
        while (true) {
            val name = shadowOf(app).nextStoppedService?.component?.className ?: break
            if (runningServices.remove(name)) println("~ service ${name.substringAfterLast('.')} stopped")
        }
        // the jobs the app scheduled run when the phone's job scheduler first finds them due
        for (job in Phone.runJobs(app) { it !in jobsRun }) {
            jobsRun += job
            println("~ job ${job.service.className.substringAfterLast('.')}")
            changed = true
        }
        // a screen that finishAffinity closes takes the screens below it in the task along (the app's screens share one)
        val affinity = stack.indexOfLast { Shadow.extract<PhoneActivity>(it.get()).finishedAffinity }
        stack.take(maxOf(affinity, 0)).forEach { it.get().finish() }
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
        if (!away) stack.lastOrNull()?.takeIf { stopped.remove(it) }?.restart()?.resume()
        return changed
    }

    private val jobsRun = HashSet<android.app.job.JobInfo>()
    private val runningServices = HashSet<String>()

    private fun extras(intent: Intent): String =
        intent.extras?.keySet()?.joinToString(prefix = "{", postfix = "}") { "$it=${intent.extras?.get(it)}" } ?: ""

    private var toasts = 0

    private var kept = 0
    private val foreground = HashMap<String, String?>()
    private var groups = emptyMap<String, String>()

    private fun show() {
        if (ShadowToast.shownToastCount() > toasts) println("~ toast: ${ShadowToast.getTextOfLatestToast()}")
        // what the XMPP stand-in holds for another subscriber's phone (offline) since the last step
        standin.StandInXmpp.kept().drop(kept).forEach { m -> println("~ xmpp message for ${m.to} from ${m.from}: " +
            (m.file["url"]?.let { "${m.file["filename"]} [file $it, ${m.file["filesize"]} bytes]" } ?: m.body)) }
        kept = standin.StandInXmpp.kept().size
        // the groups the XMPP stand-in keeps (name, subject, picture, affiliations), as they changed since the last step
        val now = standin.StandInXmpp.groups().associate { group -> group.jid to "\"${group.name}\"" +
            (group.subject?.let { ", subject \"$it\"" } ?: "") + (if (group.photo != null) ", picture" else "") + ": " +
            group.affiliations.entries.sortedBy { it.key }.joinToString { "${it.key.substringBefore('@')} ${it.value}" } }
        now.filter { groups[it.key] != it.value }.forEach { println("~ xmpp group ${it.key}: ${it.value}") }
        groups.keys.filter { it !in now }.forEach { println("~ xmpp group $it: deleted") }
        groups = now
        // the services' ongoing (foreground) notifications, as they change
        for (service in Phone.services()) {
            val notification = shadowOf(service).lastForegroundNotification?.takeIf { !shadowOf(service).isForegroundStopped }
            val text = notification?.let { "${it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}" }
            if (foreground[service.javaClass.simpleName] != text) println("~ foreground ${service.javaClass.simpleName}: ${text ?: "ends"}")
            foreground[service.javaClass.simpleName] = text
        }
        toasts = ShadowToast.shownToastCount()
        if (away) return println("== the phone's home screen (the app is in the background)")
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
            val hint = if (text.isEmpty()) view.hint?.let { " (hint: $it)" } ?: "" else ""
            val state = if (view is CompoundButton) (if (view.isChecked) " [x]" else " [ ]") else ""
            if (text.isEmpty() && hint.isEmpty() && id == null) continue
            println("   ${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$state: $text$hint")
        }
    }
}
