/*
 * Runs the launch screen. It registers for a push token, starts the message status service, loads
 * app config and logs a launch event, then waits for the call core service before going on. Once
 * the core is ready, either at once in onStart or through a thread that polls every 30 ms and
 * posts back to the main looper, initApp applies the saved language and requests runtime
 * permissions. The permission result schedules navigation 500 ms later, which opens SipHome or
 * LoginActivityMVVM depending on the stored login flag. The handler created in onStart is shared
 * with the polling thread.
 */
package com.syvirix.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import app.prefs.AppPreferences
import app.resources3.AppResources
import com.zalravel.ui.SipHome
import com.syvirix.MyApplication
import com.syvirix.services.MessageStatusService
import com.syvirix.services.PushDeviceIDISExitOrNotService
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.LocaleHelper
import com.syvirix.utils.LogKt
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import util.LogReporter
import org.linphone.activities.GenericActivity
import org.linphone.core.CoreService

class SplashActivity : GenericActivity() {
    /**
     * Set in onStart when the core is not ready yet; the thread clears the field itself after
     * posting initApp.
     */
    private var waitThread: WaitForCoreThread? = null
    /**
     * Assigned in onStart before the polling thread starts, because the thread posts to it.
     */
    private lateinit var handler: Handler
    private lateinit var prefs: AppPreferences
    /**
     * The same code is checked in onRequestPermissionsResult to pick out this activity's own
     * request.
     */
    private val PERMISSIONS_REQUEST_CODE = 100
    private lateinit var analytics: FirebaseAnalytics

    /**
     * The array is rebuilt on each access according to the running SDK level. SDK 34 and SDK 33
     * each request 11 permissions, and older levels request 7.
     */
    private val permissions: Array<String>
        get() = when {
            // This branch must come first because SDK 34 also satisfies the 33 test below; SDK 34
            // swaps the external storage permissions for the partial media access and data-sync
            // foreground service permissions.
            Build.VERSION.SDK_INT >= 34 -> { // Android 14 (UPSIDE_DOWN_CAKE)
                arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC, // ✅ New for Android 14
                    Manifest.permission.POST_NOTIFICATIONS // ✅ New for Android 13+
                )
            }
            Build.VERSION.SDK_INT >= 33 -> { // Android 13 (TIRAMISU)
                arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.POST_NOTIFICATIONS // ✅ New for Android 13+
                )
            }
            else -> { // Android 12 and below
                arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize Firebase Crashlytics
        FirebaseCrashlytics.getInstance()

        // Set the layout for your splash screen
        setContentView(AppResources.Layout.splash)

        // Initialize preferences
        prefs = AppPreferences(this, "HYBRID_DIALER")

        // Register push notifications
        registerPushToken()

        // Messages the last run left unsent are failed (sent again by the user), before the chat
        // service loads them
        startService(Intent(this, MessageStatusService::class.java))

        // The same config load runs again in each onResume.
        ErrorResponseHandler().loadAppConfig(this)

        val getPushType = "${intent.extras?.getString("pushType")}"

        analytics = FirebaseAnalytics.getInstance(this)
        // Records the app version info, the screen name and the current time in milliseconds in a
        // single Device_Log_Info event.
        val bundle = Bundle().apply {
            putString("Project_Info", LogReporter.getAppVersionInfo(this@SplashActivity))
            putString("Screen_Name", "SplashScreen")
            putLong("value", System.currentTimeMillis())
        }
        analytics.logEvent("Device_Log_Info", bundle)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes navigateNext read the push extras from the newest
        // launch, not the first one.
        setIntent(intent)

        // Retrieve the push type
        val pushType = intent?.extras?.getString("pushType")
        val displayPush = "$pushType"
    }


    override fun onStart() {
        super.onStart()
        // Created here, before any polling thread starts, so the thread always finds it
        // initialized.
        handler = Handler(Looper.getMainLooper())

        if (CoreService.isReady()) {
            initApp()
        } else {
            // While the core is not ready, the service is asked to stay alive and the foreground
            // notification is started, and then polling begins.
            MyApplication.corePreferences.setKeepServiceAlive(true)
            MyApplication.coreContext.notificationsManager.startForeground()
            waitThread = WaitForCoreThread()
            waitThread?.start()
        }
    }

    private inner class WaitForCoreThread : Thread() {
        override fun run() {
            // Checks readiness every 30 ms; a core that becomes ready after about 100 ms is seen
            // on roughly the fourth check.
            while (!CoreService.isReady()) {
                try {
                    sleep(30)
                } catch (e: InterruptedException) {
                    throw RuntimeException("waiting thread sleep() has been interrupted")
                }
            }
            // initApp requests permissions and changes the locale, so it runs on the main looper
            // and not on this thread.
            handler.post {
                initApp()
            }
            waitThread = null
        }
    }

    private fun loadLanguage() {
        // The app falls back to English when no language has been saved.
        val selectedLang = prefs.getSecureString("App_Language", "en")
        LocaleHelper.setLocale(this, selectedLang)
    }

    private fun initApp() {
        loadLanguage()
        checkPermissions()
    }

    private fun scheduleMainNavigation() {
        // A fresh main-looper handler delays the screen change by 500 ms after the permission
        // result arrives.
        Handler(Looper.getMainLooper()).postDelayed({
            navigateNext()
        }, 500)
    }

    private fun navigateNext() {
        // Only a stored "1" (case ignored) counts as logged in; a missing or null value becomes
        // "0" and leads to the login screen.
        val successfulLogin = prefs.getSecureString("SuccessFullLogin", "0") ?: "0"
        val isLoggedIn = successfulLogin.equals("1", ignoreCase = true)

        if (isLoggedIn) {
            val sipHomeIntent = Intent(this, SipHome::class.java)
            // Only push type "7" forwards its extras to SipHome. The string templates turn a
            // missing receiverANI or lastTimestamp into the text "null".
            if (intent.hasExtra("pushType") && "${intent.getStringExtra("pushType")}" == "7") {
                sipHomeIntent.putExtra("pushType", "7")
                sipHomeIntent.putExtra("receiverANI", "${intent.getStringExtra("receiverANI")}")
                sipHomeIntent.putExtra("lastTimestamp", "${intent.getStringExtra("lastTimestamp")}")
            }
            startActivity(sipHomeIntent)
            finish()
            // This service is started only on the logged-in path, after SipHome has been launched.
            startService(Intent(this, PushDeviceIDISExitOrNotService::class.java))
        } else {
            startActivity(Intent(this, LoginActivityMVVM::class.java))
            finish()
        }
    }

    /**
     * Left empty, so the back key does nothing while the splash screen is showing.
     */
    override fun onBackPressed() {
        // Block when user is on SplashActivity
    }

    override fun refreshUiReal() {}
    override fun onBackendConnected() {}
    private fun registerPushToken() {
        try {
            val firebaseTokenTask: Task<String> = FirebaseMessaging.getInstance().token

            val onGoogleTokenReceived: (String) -> Unit = { token: String ->
                if (!TextUtils.isEmpty(token)) {
                    LogKt.verbose("Hybrid", "FCM Registration id $token")
                    prefs.putSecureString("GCM_KEY", token)
                } else {
                    LogKt.verbose("Hybrid", "token should not be null...")
                }
            }

            firebaseTokenTask
                .addOnSuccessListener { result -> onGoogleTokenReceived(result) }
                .addOnFailureListener { e ->
                    LogKt.verbose("Hybrid", "[Push Notification] firebase Failure")
                }
                .addOnCanceledListener {
                    LogKt.verbose("Hybrid", "[Push Notification] firebase Canceled")
                }
                .addOnCompleteListener { task ->
                    try {
                        // The complete listener saves the token again through its own preferences
                        // instance. Reading result on a failed task throws, and the catch below
                        // handles that.
                        if (task.result != null && task.isSuccessful) {
                            val token: String = task.result as String
                            val prefs = AppPreferences(this@SplashActivity, "HYBRID_DIALER")
                            prefs.putSecureString("GCM_KEY", token)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        } catch (e: Exception) {
            LogKt.debug("Hybrid", "[Push Notification] firebase not available.")
        }
    }
    private fun checkPermissions() {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        results: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, results)

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            for (i in permissions.indices) {

                // The loop stops at the first denied permission. For example, if CAMERA at index 2
                // is denied on SDK 32, READ_EXTERNAL_STORAGE at index 4 is never checked and the
                // device ringtone stays off.
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    val rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])

                    break
                }
                if (permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE && results[i] == PackageManager.PERMISSION_GRANTED) {
                    MyApplication.corePreferences
                        .enableDeviceRingtone(results[i] == PackageManager.PERMISSION_GRANTED)
                }
            }
            // Navigation is scheduled whether or not the permissions were granted.
            scheduleMainNavigation()
        }
    }

    override fun onResume() {
        super.onResume()
        ErrorResponseHandler().loadAppConfig(this)
    }
}
