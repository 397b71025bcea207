package app.start

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import app.prefs.PreferenceStore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import standin.StandInBackend
import standin.StandInXmpp
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.content.ComponentName
import android.content.Intent
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import java.awt.image.BufferedImage
import java.io.File
import java.security.Permission
import java.util.Base64
import javax.imageio.ImageIO
import android.view.ViewGroup
import android.widget.TextView
import network.RetrofitProvider
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.util.DataSource
import java.util.Locale

/** What the phone does for the app that Robolectric leaves to its user; shared by the start command and the tests. */
object Phone {
    /**
     * What a phone has before the app starts: its ANDROID_ID, its shared storage (where the app's
     * media folders are), and the manifest's content providers (Picasso's among them), which it
     * creates when the app starts, and its contacts provider (standin.StandInContacts).
     */
    fun boot(app: Application) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a1e0f7c9d3b2468")
        if (app.externalMediaDirs.isEmpty()) ShadowEnvironment.addExternalDir("sdcard")
        // the app's own ApplicationInfo names its process (the package), as the phone's system gives
        // it; Robolectric fills that in only while the manifest's application has no meta-data (then
        // its package manager fills in a copy), and WorkManager runs work only in the app's process
        if (app.applicationInfo.processName == null) app.applicationInfo.processName = app.packageName
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        // the phone's own contacts provider (its phone book), empty as on a new phone
        Robolectric.setupContentProvider(standin.StandInContacts::class.java, android.provider.ContactsContract.AUTHORITY)
        // the phone's media player opens its sounds (ringtones), where Robolectric's needs each one
        // described, and the files the app plays (a WAV file plays as long as its samples last)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(wavMillis(it) ?: 1000, 0) }
        places.clear()
        accelerometer(app)
    }

    /** How long the WAV file that the source names plays (from its header); null for anything else. */
    private fun wavMillis(source: DataSource): Int? {
        val path = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
        val header = File(path).takeIf { it.isFile && it.length() > 44 }?.inputStream()?.use { it.readNBytes(44) } ?: return null
        if (String(header, 0, 4) != "RIFF" || String(header, 8, 4) != "WAVE") return null
        val ints = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        return (ints.getInt(40) * 1000L / ints.getInt(28)).toInt()
    }

    /** The places the phone's geocoder knows: position and address line (see PhoneGeocoder). */
    val places = ArrayList<Address>()

    /**
     * The phone is at this position (its GPS reports it to the app's listeners); with an address,
     * the phone's geocoder knows the place there, as a phone's online geocoder does.
     */
    fun moveTo(app: Application, latitude: Double, longitude: Double, address: String = "") {
        if (address.isNotEmpty()) places += Address(Locale.getDefault()).apply {
            setAddressLine(0, address); this.latitude = latitude; this.longitude = longitude
        }
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 5f; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    /** A photo in the phone's shared Pictures folder, as a user has one to choose: a small one-colour PNG. */
    fun photo(app: Application): File {
        val dir = File(app.externalMediaDirs.first().parentFile, "Pictures").apply { mkdirs() }
        return File(dir, "photo.png").also { file ->
            val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = java.awt.Color(0x2E7D32); fillRect(0, 0, 96, 96); dispose() }
            ImageIO.write(image, "png", file)
        }
    }

    /** Set when the app ended its process (see trapExit). */
    @Volatile
    var exited = false

    /**
     * On a phone the app's exit ends its process, and the system starts it again from the intent
     * it left; here the exit is stopped (a SecurityException) and noted, so the run goes on.
     */
    fun trapExit() {
        exited = false
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("the app's process exits ($status)")
            }
        })
    }

    fun releaseExit() = System.setSecurityManager(null)

    // ---- the phone's accelerometer and crashes (the feedback module) ----

    /** The phone's accelerometer, which Robolectric's sensor manager lacks until one is added. */
    private fun accelerometer(app: Application) {
        val sensors = app.getSystemService(android.hardware.SensorManager::class.java)
        if (sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER) == null)
            shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
    }

    /**
     * The user shakes the phone: for half a second its accelerometer reports strong readings
     * (about 1.6 g, the sign changing), every 40 ms, to the app's listeners.
     */
    fun shake(app: Application) {
        val sensors = app.getSystemService(android.hardware.SensorManager::class.java)
        val accelerometer = sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER)
        val start = android.os.SystemClock.elapsedRealtimeNanos()
        for (i in 0 until 13) {
            val x = if (i % 2 == 0) 14f else -14f
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(floatArrayOf(x, 9.8f, 2f)).setTimestamp(start + i * 40_000_000L).build())
        }
        shadowOf(Looper.getMainLooper()).idle()
        drawFrame()
    }

    /**
     * The phone's display draws the next frame of the app's windows, telling their draw listeners
     * (Robolectric draws no frames), and lets the time of a few frames pass.
     */
    fun drawFrame() {
        val views = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null).let { global ->
            global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        }
        val dispatch = android.view.ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnDraw")
        views.filterIsInstance<View>().forEach { dispatch.invoke(it.viewTreeObserver) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /**
     * The app's main thread throws an exception it does not catch: the thread's uncaught-exception
     * handler (the app's, chained to the phone's) gets it, and the phone ends the app's process
     * (noted in exited, as for an exit) with the requests it has in flight. What the handler throws
     * is ignored, as the JVM does.
     */
    fun crash(message: String = "the app crashed") {
        val main = Looper.getMainLooper().thread
        runCatching { main.uncaughtExceptionHandler.uncaughtException(main, IllegalStateException(message)) }
        // the process's connections end with it: the module's requests in flight are cut
        (com.lanviza.network.client.HttpClient::class.java.getDeclaredField("CLIENT").apply { isAccessible = true }
            .get(null) as OkHttpClient).dispatcher.cancelAll()
        // a new process knows of no crash being handled (the JVM keeps the handler's state)
        com.lanviza.crash.CrashHandler::class.java.getDeclaredField("crashing").apply { isAccessible = true }.set(null, false)
        exited = true
    }

    private val services = HashMap<String, Service>()
    private var servicesOf: Application? = null

    /** The app's service of that class, created once as the system does on its first start or bind. */
    fun service(name: String): Service {
        val app = RuntimeEnvironment.getApplication()
        if (servicesOf !== app) {
            services.clear()
            servicesOf = app
        }
        return services.getOrPut(name) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(name) as Class<Service>).create().get()
        }
    }

    /** Ends the app's services as its process ends (a test's app is gone after it): their connections close. */
    fun stopServices() {
        services.values.forEach { runCatching { it.onDestroy() } }
        services.clear()
    }

    /** Lets screens bind to the service: Robolectric hands a bound screen no binder of its own. */
    fun bindService(app: Application, cls: Class<out Service>) {
        val binder = service(cls.name).onBind(Intent(app, cls))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, cls), binder)
    }

    /** Runs the start commands the app sent to its services (Robolectric only records them); `started` is told of each first. */
    fun runStartedServices(app: Application, started: (Intent) -> Unit = {}): Boolean {
        var ran = false
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return ran
            started(intent)
            service(intent.component?.className ?: continue).onStartCommand(intent, 0, 1)
            ran = true
        }
    }

    /** The app's services that have been created (see service). */
    fun services(): Collection<Service> = services.values

    /**
     * Runs the app's scheduled jobs that are due (all that `due` lets through), as the phone's job
     * scheduler does: each in a JobService of its class (Robolectric only records the jobs).
     * WorkManager's own jobs are left to it, as it runs its work in the app. Returns the jobs run.
     */
    fun runJobs(app: Application, due: (JobInfo) -> Boolean = { true }): List<JobInfo> {
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
            .filter { it.service.className != "androidx.work.impl.background.systemjob.SystemJobService" && due(it) }
        for (job in jobs) {
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
            service.onStartJob(JobParameters(null, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, null))
        }
        return jobs
    }

    /**
     * The phone's connection (mobile data; no Wi-Fi) comes back or is lost: its connectivity
     * manager tells so and it broadcasts the change (CONNECTIVITY_ACTION) to the app.
     */
    fun network(app: Application, connected: Boolean) {
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        val mobile = ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_MOBILE, 0, true, state)
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        val manager = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        manager.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile)
        manager.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        manager.setActiveNetworkInfo(if (connected) mobile else null)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Runs the main looper, letting background threads (network replies) post to it, until the
     * condition holds; returns whether it holds. The time bound only ends a wait that hangs: a
     * busy machine may take long over what a quiet one does at once.
     */
    fun runUntil(timeoutMs: Long = 60000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /**
     * Waits until the app's REST calls in flight have answered and their replies have run, so that
     * none reaches the next test (which starts with the app's data wiped, so signed out).
     */
    fun settle() {
        val client = RetrofitProvider().build()?.callFactory() as? OkHttpClient ?: return
        val inFlight = { client.dispatcher.runningCallsCount() + client.dispatcher.queuedCallsCount() }
        // a reply, run on the main thread, may send the next request
        while (runUntil { inFlight() == 0 }) {
            shadowOf(Looper.getMainLooper()).idle()
            if (inFlight() == 0) return
        }
    }

    /**
     * Another subscriber sends the user an SMS through the backend stand-in, which delivers its
     * push to this phone (see push); the user is the number the app signed in with.
     */
    fun sms(app: Application, from: String, text: String, screens: List<Activity>): List<Notification> {
        val user = PreferenceStore(app, "HYBRID_DIALER").getSecureString("Mobile_No", "")
        return push(app, StandInBackend.receiveSms(user, from, text), screens)
    }

    /**
     * A caller leaves the user a voicemail on the backend stand-in, which delivers its push to this
     * phone (see push); returns the notifications it posted.
     */
    fun voicemail(app: Application, from: String, screens: List<Activity>): List<Notification> {
        val user = PreferenceStore(app, "HYBRID_DIALER").getSecureString("Mobile_No", "")
        return push(app, StandInBackend.receiveVoicemail(user, from), screens)
    }

    /**
     * Another subscriber (by number, as for sms) sends the user a chat message from their phone's
     * XMPP client: their account on the XMPP stand-in is registered as their client would, the
     * client takes the messages kept for it (acknowledging their delivery), and the message
     * reaches the user's Jabber ID.
     */
    fun chat(app: Application, from: String, text: String) {
        val user = PreferenceStore(app, "HYBRID_DIALER").getSecureString("Mobile_No", "")
        val sender = StandInBackend.subscriber(user, from)
        StandInXmpp.register(sender.jabberId, sender.jabberPassword)
        StandInXmpp.collect(sender.jabberId)
        val to = StandInBackend.account(user)!!.jabberId
        if (!text.startsWith("file ")) StandInXmpp.deliverChat(sender.jabberId, to, text)
        else sendFile(app, sender.jabberId, to, text.removePrefix("file ").trim())
    }

    /**
     * Another subscriber's phone sends a small file of that name (a .png name: a picture, with its
     * thumbnail) as their client does: put on the file host, its URL in a chat message. The URL.
     */
    fun sendFile(app: Application, from: String, to: String, name: String): String {
        val bytes = if (name.endsWith(".png")) photo(app).readBytes() else "$name, a file from $from\n".toByteArray()
        val url = StandInBackend.putFile(name, bytes)
        val file = mapOf("url" to url, "filename" to name, "filesize" to bytes.size.toString())
        StandInXmpp.deliverChat(from, to, url,
            if (name.endsWith(".png")) file + ("thumbnailstring" to Base64.getEncoder().encodeToString(bytes)) else file)
        return url
    }

    /**
     * Another subscriber (by number, as for chat) makes a group on their phone with the user and the
     * other numbers as members: the XMPP stand-in keeps the room and invites each member (the user's
     * phone receives the invitation). Returns the room's address.
     */
    fun group(app: Application, owner: String, name: String, members: List<String>): String {
        val user = PreferenceStore(app, "HYBRID_DIALER").getSecureString("Mobile_No", "")
        val creator = StandInBackend.subscriber(user, owner)
        StandInXmpp.register(creator.jabberId, creator.jabberPassword)
        val others = members.map { StandInBackend.subscriber(user, it).jabberId }
        return StandInXmpp.createGroup(creator.jabberId, name, listOf(StandInBackend.account(user)!!.jabberId) + others)
    }

    /**
     * A push (its data) reaches the app as Firebase Cloud Messaging delivers it: the app's
     * messaging service is started with it. The screens showing, bottom first, are the app's task
     * as the ActivityManager tells it; returns the notifications the push posted.
     */
    fun push(app: Application, data: Map<String, String>, screens: List<Activity>): List<Notification> {
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(if (screens.isEmpty()) emptyList() else listOf(
            ActivityManager.RunningTaskInfo().apply {
                baseActivity = screens.first().componentName; topActivity = screens.last().componentName; numActivities = screens.size
            }))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // what the main thread has queued before the push (e.g. a service's foreground notification) is not the push's
        shadowOf(Looper.getMainLooper()).idle()
        val before = notifications.allNotifications.toSet()
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(intent, 0).first().serviceInfo.name
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        service(name).onStartCommand(intent.setClassName(app, name), 0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        return notifications.allNotifications.filter { it !in before }
    }

    /**
     * Firebase gives the app's installation a new registration token (the old one deleted) and
     * hands it to the app's messaging service (onNewToken), as it does; returns the token.
     */
    fun newToken(app: Application): String {
        FirebaseMessaging.getInstance().deleteToken()
        val token = FirebaseMessaging.getInstance().token.result
        val events = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(events, 0).first().serviceInfo.name
        service(name).onStartCommand(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setClassName(app, name).putExtra("token", token), 0, 1)
        return token
    }

    fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else listOf(view)

    /** The shown view under root whose text or hint is the given text, as a user finds a field or button. */
    fun viewWithText(root: View, text: String): View? =
        views(root).firstOrNull { it is TextView && it.isShown && (it.text.toString() == text || it.hint?.toString() == text) }

    /**
     * A finger drawn across the view, from its left edge to its right at half its height: the
     * touch screen's events go to the window from its top view down, as on a phone.
     */
    fun swipe(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        val start = SystemClock.uptimeMillis()
        val steps = 10
        for (i in 0..steps + 1) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + i * 16L, action, at[0] + view.width * minOf(i, steps) / steps.toFloat(), y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls the lists under root a row at a time, as a user does, until a row shows the text; that view. */
    fun scrolledTo(root: View, text: String): View? {
        for (list in views(root).filterIsInstance<AbsListView>().filter { it.isShown }) {
            for (position in 0 until list.count) {
                list.setSelection(position)
                list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.right, list.bottom)
                viewWithText(list, text)?.let { return it }
            }
        }
        return null
    }
}

/**
 * The phone's copy of a window's pixels (PixelCopy), which its compositor makes from what the
 * window shows; Robolectric's leaves the bitmap empty. Here the window's views are drawn into it.
 */
@Implements(android.view.PixelCopy::class)
class PhonePixelCopy {
    companion object {
        @JvmStatic
        @Implementation
        fun request(source: android.view.Window, srcRect: android.graphics.Rect?, dest: android.graphics.Bitmap,
                    listener: android.view.PixelCopy.OnPixelCopyFinishedListener, handler: android.os.Handler) {
            val decor = source.peekDecorView()
            val result = if (decor == null) android.view.PixelCopy.ERROR_SOURCE_NO_DATA else {
                val canvas = android.graphics.Canvas(dest)
                if (srcRect != null) canvas.translate(-srcRect.left.toFloat(), -srcRect.top.toFloat())
                decor.draw(canvas)
                android.view.PixelCopy.SUCCESS
            }
            handler.post { listener.onPixelCopyFinished(result) }
        }
    }
}

/**
 * The phone's geocoder (Robolectric's answers only what a test gives the one Geocoder object it
 * holds): the known places (Phone.places) within a kilometre of the position, nearest first.
 */
@Implements(Geocoder::class)
class PhoneGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        fun metres(a: Address) = FloatArray(1).also { Location.distanceBetween(latitude, longitude, a.latitude, a.longitude, it) }[0]
        return Phone.places.filter { metres(it) <= 1000f }.sortedBy { metres(it) }.take(maxResults)
    }
}

/**
 * The phone's finishAffinity: Robolectric's finishes the activity alone; a phone also finishes the
 * screens below it in its task, which the start command's stack does when it sees this flag.
 */
@Implements(Activity::class)
class PhoneActivity : ShadowActivity() {
    var finishedAffinity = false

    @Implementation
    override fun finishAffinity() {
        super.finishAffinity()
        finishedAffinity = true
    }
}
