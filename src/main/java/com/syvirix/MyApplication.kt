/*
 * Starts the app process and the Linphone core, and serves as a static hub for the rest of the
 * app. attachBaseContext installs the startup hooks and stops the finalizer watchdog. onCreate
 * then stores the application, registers a tracker that keeps the resumed activity, creates the
 * core through createCore and replaces the system typefaces. The companion holds the shared state:
 * core context, preferences, foreground flag, progress dialog and current activity. Its many short
 * aliases lead to a few helpers: message for toasts, showAlert for dialogs, and progress and
 * dismissFragment for the loading dialog. The account, presence and log helpers act on the core
 * and need createCore to have set coreContext and corePreferences.
 */
package com.syvirix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.network.AppContext
import app.network.ContextProvider
import app.prefs.PreferenceStore
import app.resources3.StringIds
import com.syvirix.utils.AppConfig
import com.syvirix.utils.ProgressDialogFragment
import com.lanviza.LanviZa
import fonts.TypefaceOverride
import org.linphone.core.Config
import org.linphone.core.CoreContext
import org.linphone.core.CorePreferences
import org.linphone.core.CoreService
import org.linphone.core.Factory
import org.linphone.core.LogCollectionState
import org.linphone.core.LogLevel
import org.linphone.core.PresenceBasicStatus
import org.linphone.core.PresenceModel
import org.linphone.core.tools.Log
import org.linphone.mediastream.Version
import startup.StartupInstaller

class MyApplication : Application(), ContextProvider {

    companion object {
        /**
         * Switched only through markForeground and markBackground.
         */
        var inForeground = false
        var currentContext: Context? = null
        /**
         * Set to the Application in onCreate and null before that. Helpers that fall back on it
         * return early, and those that use !! throw, if they are called earlier.
         */
        private var appContext: Context? = null
        /**
         * Assigned only in createCore. Reading it earlier throws
         * UninitializedPropertyAccessException, which is why createCore checks isInitialized
         * first.
         */
        lateinit var coreContext: CoreContext
        lateinit var corePreferences: CorePreferences
        /**
         * Also assigned in createCore, each time a new core is built.
         */
        lateinit var preferenceStore: PreferenceStore
        /**
         * Holds only the last dialog shown. Each showProgressDialog call overwrites it, and
         * dismissFragment dismisses it without clearing the reference.
         */
        var progressDialog: ProgressDialogFragment? = null
        /**
         * Set in onCreate.
         */
        lateinit var instance: MyApplication

        /** The activity last resumed, kept by the lifecycle callbacks registered in onCreate. */
        private var currentActivity: Activity? = null

        // The other files reach the helpers below through these names as well.
        val appCompanion: Companion get() = this
        val actions: Companion get() = this
        val helper: Companion get() = this
        val toaster: Companion get() = this
        val app: Companion get() = this
        @Suppress("PropertyName")
        val AppActions: Companion get() = this

        /**
         * Builds the core and starts it unless skipStart is set. It returns false only when a core
         * already exists and is not stopped. The order matters: log collection is set up first,
         * the packaged assets are copied before the config is read from configPath and
         * factoryConfigPath, and the config is given to CorePreferences before CoreContext is
         * built from it.
         */
        fun createCore(
            context: Context,
            pushReceived: Boolean = false,
            service: CoreService? = null,
            useAutoStartDescription: Boolean = false,
            skipStart: Boolean = false,
        ): Boolean {
            try {
                // A stopped core is replaced, so a call after stop() builds a new one. A running
                // core makes the call a no-op.
                if (::coreContext.isInitialized && !coreContext.stopped) {
                    Log.d("[Application] Skipping Core creation (push received? $pushReceived)")
                    return false
                }

                Factory.instance().setLogCollectionPath(context.filesDir.absolutePath)
                Factory.instance().enableLogCollection(LogCollectionState.Enabled)

                preferenceStore = PreferenceStore(context)
                corePreferences = CorePreferences(context)
                corePreferences.copyAssetsFromPackage()

                // Activated before the Config and CoreContext are built.
                if (corePreferences.vfsEnabled) {
                    CoreContext.activateVFS()
                }
                val config: Config =
                    Factory.instance().createConfigWithFactory(
                        corePreferences.configPath,
                        corePreferences.factoryConfigPath
                    )
                corePreferences.setConfig(config)

                val appName = context.getString(StringIds.app_name)
                Factory.instance().setLoggerDomain(appName)
                Factory.instance().enableLogcatLogs(corePreferences.logcatLogsOutput)
                // Only raises the level to Message. When debugLogs is off, this call leaves the
                // level unchanged.
                if (corePreferences.debugLogs) {
                    Factory.instance().loggingService.setLogLevel(LogLevel.Message)
                }

                // The if binds after the +, giving "Core context created from push" or "Core
                // context created " with a trailing space.
                Log.i(
                    "[Application] Core context created " + if (pushReceived) "from push" else ""
                )
                coreContext =
                    CoreContext(context, config, service, useAutoStartDescription)
                // skipStart lets a caller build the core now and start it later.
                if (!skipStart) {
                    coreContext.start()
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        @JvmStatic
        fun getExternalStoragePath(): String {
            val path: String
            path = if (Version.sdkAboveOrEqual(Version.API30_ANDROID_11)) {
                getAppContext()!!.externalMediaDirs[0].absolutePath.toString()
            } else {
                Environment.getExternalStorageDirectory().absolutePath
            }
            return path
        }

        @JvmStatic
        fun getDcimPath(): String {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString()
        }

        @JvmStatic
        fun getMediaRoot(): String {
            val path: String
            path = if (Version.sdkAboveOrEqual(Version.API30_ANDROID_11)) {
                getAppContext()!!.externalMediaDirs[0]!!.toString()
            } else {
                Environment.getExternalStorageDirectory().toString()
            }
            return path
        }


        /**
         * Turns registration on for the default proxy config only when the preferences report
         * account 0 as disabled. edit() and done() bracket the changes so they are applied
         * together, with expires set to 120 seconds. Any exception is swallowed, including the one
         * thrown while coreContext is uninitialized.
         */
        fun enableDefaultAccount() {
            try {
                if (coreContext.core != null && !corePreferences.isAccountEnabled(
                        0
                    )
                ) {
                    coreContext.core.defaultProxyConfig?.edit()
                    coreContext.core.defaultProxyConfig?.expires = "120".toInt()
                    coreContext.core.defaultProxyConfig?.isRegisterEnabled = true
                    coreContext.core.defaultProxyConfig?.done()
                }
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * The mirror of enableDefaultAccount: it acts only when account 0 is enabled and only
         * switches registration off.
         */
        fun disableDefaultAccount() {
            try {
                if (corePreferences != null && coreContext.core != null && corePreferences.isAccountEnabled(
                        0
                    )
                ) {
                    coreContext.core.defaultProxyConfig?.edit()
                    coreContext.core.defaultProxyConfig?.isRegisterEnabled = false
                    coreContext.core.defaultProxyConfig?.done()
                }
            } catch (e: java.lang.Exception) {
            }
        }

        @JvmStatic
        fun markBackground() {
            inForeground = false
        }

        @JvmStatic
        fun markForeground() {
            inForeground = true
        }

        /**
         * Reuses the core's current model and writes it back with basic status Closed. If the core
         * has no model, null is assigned back.
         */
        fun setPresenceClosed() {
            val presenceModel: PresenceModel? =
                coreContext.core.presenceModel
            presenceModel?.setBasicStatus(PresenceBasicStatus.Closed)
            coreContext.core.presenceModel = presenceModel

        }

        /**
         * Unlike setPresenceClosed, always builds a fresh model, so nothing from the previous
         * model is carried over.
         */
        fun setPresenceOpen() {
            val presenceModel: PresenceModel =
                coreContext.core.createPresenceModel()
            presenceModel.setBasicStatus(PresenceBasicStatus.Open)
            coreContext.core.presenceModel = presenceModel

        }

        /**
         * Dismisses the stored dialog and ignores any error, such as an IllegalStateException
         * after the activity state has been saved. The reference is kept, so a later call
         * dismisses the same fragment again.
         */
        fun dismissFragment() {
            try {
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
            }
        }

        // Stops the runtime's finalizer watchdog daemon through reflection
        fun disableFinalizerWatchdog() {
            // Loads the runtime's hidden daemon class, takes the stop method declared on its
            // superclass and invokes it on the INSTANCE singleton. Any Throwable, for example when
            // these members are absent on the running runtime, is printed and ignored.
            try {
                val clazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                val method = clazz.superclass.getDeclaredMethod("stop")
                method.isAccessible = true
                val field = clazz.getDeclaredField("INSTANCE")
                field.isAccessible = true
                method.invoke(field[null])
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        @JvmStatic
        fun getAppContext(): Context? {
            return (getAppContextField())
        }

        fun getAppContextField(): Context? {
            return appContext
        }


        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity

        @JvmStatic
        fun setCurrentActivity(activity: Activity?) {
            currentActivity = activity
        }

        fun getContext(): Context? = appContext

        fun context(): Context? = appContext

        fun linphone(): CoreContext = coreContext

        fun settings(): CorePreferences = corePreferences

        fun getCoreHolder(): CoreContext = coreContext

        fun getLinphoneManager(): CoreContext = coreContext

        /** The core's live log settings (see LogConfig). */
        fun getLogConfig(): LogConfig = LogConfig

        /**
         * Debug logging of the core, switched together with the app's verbose-logging flag: the
         * [app] debug key of the core config and the level of the running logging service.
         */
        object LogConfig {
            fun setDebugLogs(enabled: Boolean) {
                // Writes the flag to the [app] section, and sync() persists it. The logging level
                // is then applied at once: Message when enabled, Error otherwise. This needs
                // corePreferences from createCore.
                corePreferences.config.setBool("app", "debug", enabled)
                corePreferences.config.sync()
                Factory.instance().loggingService.setLogLevel(
                    if (enabled) LogLevel.Message else LogLevel.Error
                )
            }
        }

        /** Creates and starts the core when none is running (push received, app not yet up). */
        fun ensureCoreExists() {
            // Does nothing before onCreate has set appContext. createCore skips when a live core
            // exists, so repeated calls build at most one core.
            val context = appContext ?: return
            createCore(context, pushReceived = true)
        }

        /**
         * Same as ensureCoreExists.
         */
        fun initialize() {
            ensureCoreExists()
        }

        /** Root under which the app keeps its Recordings and VoiceMails folders. */
        @JvmStatic
        fun getStorageDirectory(): String = getExternalStoragePath()

        @JvmStatic
        fun getStoragePath(): String = getExternalStoragePath()

        /**
         * Recomputed on every read, through the same SDK check.
         */
        val appDataDir: String get() = getExternalStoragePath()

        // ---- short messages ----

        private fun message(ctx: Context?, text: String?) {
            // Falls back to the application context when ctx is null, and returns silently if
            // neither exists. Null or empty text shows nothing. Exceptions from Toast, such as a
            // call from a thread without a Looper, are printed.
            val context = ctx ?: appContext ?: return
            if (text.isNullOrEmpty()) return
            try {
                Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Resolves the string with the same fallback context, then goes through the text overload,
         * so an empty resource string also shows nothing.
         */
        private fun message(ctx: Context?, resId: Int) {
            val context = ctx ?: appContext ?: return
            message(context, context.getString(resId))
        }

        /**
         * This alias and the others down to apiError forward unchanged to one of the two message
         * overloads and differ only in name.
         */
        @JvmStatic
        fun showMessage(ctx: Context?, text: String?) = message(ctx, text)

        @JvmStatic
        fun showMessage(ctx: Context?, resId: Int) = message(ctx, resId)

        fun showToastMessage(ctx: Context?, text: String?) = message(ctx, text)

        fun showErrorToast(ctx: Context?, text: String?) = message(ctx, text)

        fun showError(ctx: Context?, text: String?) = message(ctx, text)

        fun feedbackMessage(ctx: Context?, text: String?) = message(ctx, text)

        fun feedbackText(ctx: Context?, resId: Int) = message(ctx, resId)

        fun feedbackText(ctx: Context?, text: String?) = message(ctx, text)

        fun showMessageResource(ctx: Context?, resId: Int) = message(ctx, resId)

        fun showMessageById(ctx: Context?, resId: Int) = message(ctx, resId)

        fun showMessageRes(ctx: Context?, resId: Int) = message(ctx, resId)

        fun showToastRes(ctx: Context?, resId: Int) = message(ctx, resId)

        fun showToastResource(ctx: Context?, resId: Int) = message(ctx, resId)

        /** Message for a request that could not be made (no network, server error). */
        fun apiError(ctx: Context?, resId: Int) = message(ctx, resId)

        /** A message the user must acknowledge: a dialog with an OK button. */
        fun showAlert(ctx: Context?, text: String?) {
            // Prefers ctx when it is an Activity, otherwise the tracked resumed activity. If there
            // is neither, or the activity is finishing, the text falls back to a toast.
            val activity = ctx as? Activity ?: currentActivity
            if (activity == null || activity.isFinishing) {
                message(ctx, text)
                return
            }
            // Not cancelable, so only the OK button closes it.
            AlertDialog.Builder(activity)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(StringIds.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        fun showErrorDialog(ctx: Context?, text: String?) = showAlert(ctx, text)

        // ---- progress dialog ----

        /** Replaces any progress dialog still showing, so one hide always clears the screen. */
        private fun progress(ctx: Context?, text: String?) {
            // Needed because progressDialog holds just one reference. Without this step the
            // earlier dialog could no longer be reached for dismissal.
            dismissFragment()
            // Without an Activity nothing is shown, but the old dialog has still been dismissed.
            val activity = ctx as? Activity ?: currentActivity ?: return
            // A null text becomes empty.
            showProgressDialog(activity, text ?: "")
        }

        /**
         * showProgress, showLoader and showLoading all lead to progress. The hide and dismiss
         * variants below all lead to dismissFragment.
         */
        fun showProgress(ctx: Context?) = progress(ctx, "")

        fun showLoader(ctx: Context?) = progress(ctx, "")

        fun showLoader(ctx: Context?, text: String?) = progress(ctx, text)

        fun showLoading(ctx: Context?) = progress(ctx, "")

        @JvmStatic
        fun dismissProgressDialog() = dismissFragment()

        fun dismissProgress() = dismissFragment()

        fun hideProgress() = dismissFragment()

        fun hideProgressDialog() = dismissFragment()

        fun hideLoader() = dismissFragment()

        fun hideLoading() = dismissFragment()

        /** The SMS list of a conversation is on screen: the loading dialog goes. */
        fun onSmsListLoaded(ctx: Context?) = dismissFragment()

        @JvmStatic
        fun hideKeyboard(ctx: Context, view: View) {
            try {
                val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @JvmStatic
        fun showToast(ctx: Context?, string: Int) {
            try {
                Toast.makeText(ctx ?: appContext, string, Toast.LENGTH_LONG).show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }


        @JvmStatic
        fun showToast(ctx: Context?, string: String?) {
            try {
                Toast.makeText(ctx ?: appContext, string, Toast.LENGTH_LONG).show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Needs an Activity context for the cast and the platform fragmentManager, and the cast is
         * outside any try. It overwrites progressDialog without dismissing the previous one;
         * progress() does that first.
         */
        fun showProgressDialog(context1: Context) {
            progressDialog = ProgressDialogFragment("")
            progressDialog!!.show((context1 as Activity).fragmentManager, "")
            progressDialog!!.isCancelable = false
        }

        /**
         * Same as the one-argument overload, but a null string (through !!) or a non-Activity
         * context is printed instead of thrown.
         */
        fun showProgressDialog(context1: Context, string: String?) {
            try {
                progressDialog = ProgressDialogFragment(string!!)
                progressDialog!!.show((context1 as Activity).fragmentManager, "")
                progressDialog!!.isCancelable = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun ensureInitialized() {
    }

    /**
     * The Accept button has no handler of its own. Closing the dialog in any way fires the dismiss
     * listener, which opens the details page of the given package in system settings. Since the
     * dialog is not cancelable, Accept is the way to close it.
     */
    fun showSettingsDialog(
        activity: Context,
        msgTitle: String,
        message: String,
        packageName: String,
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(msgTitle)
        builder.setPositiveButton(StringIds.accept, null)
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setOnDismissListener { di ->
            // Opens the system settings page of the given package
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
        builder.show()
    }

    fun showRationaleDialog(
        activity: Context,
        msgTitle: String,
        message: String,
        packageName: String,
        permissionType: String,
    ) {
        // False when the permission has never been requested or when the user chose not to be
        // asked again. The settings dialog appears only then; when it is true, nothing is shown
        // here. The cast throws for a non-Activity context.
        val showRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(activity as Activity, permissionType)
        if (!showRationale) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(msgTitle)
            builder.setPositiveButton(StringIds.accept, null)
            builder.setCancelable(false)
            builder.setMessage(message)
            builder.setOnDismissListener { di ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            }
            builder.show()
        }
    }

    /** Same dialog as showRationaleDialog: explains a denied permission, offers the settings. */
    fun showPermissionAlert(
        activity: Context,
        msgTitle: String,
        message: String,
        packageName: String,
        permissionType: String,
    ) = showRationaleDialog(activity, msgTitle, message, packageName, permissionType)

    /**
     * Another alias of showRationaleDialog, with the same behaviour.
     */
    fun showPermissionDialog(
        activity: Context,
        msgTitle: String,
        message: String,
        packageName: String,
        permissionType: String,
    ) = showRationaleDialog(activity, msgTitle, message, packageName, permissionType)

    fun showPermissionRationale(
        activity: Context,
        msgTitle: String,
        message: String,
        packageName: String,
        permissionType: String,
    ) = showRationaleDialog(activity, msgTitle, message, packageName, permissionType)

    /**
     * Runs before onCreate, so StartupInstaller and the watchdog stop take effect before any other
     * app code. appContext is still null at this point.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        StartupInstaller.install(this)
        disableFinalizerWatchdog()
    }

    /** Instance view of the core preferences (video enabled, initiate video call ...). */
    val preferences: CorePreferences
        get() = corePreferences

    /** Keeps currentActivity on the activity in front, for dialogs shown from background work. */
    private class CurrentActivityTracker : ActivityLifecycleCallbacks {
        /**
         * Uses resume rather than create, so the tracked activity is the one in front.
         */
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            // The identity check keeps a newer resumed activity when an older one is destroyed
            // later. For example, if A is resumed, then B, and then A is destroyed, B stays
            // tracked.
            if (currentActivity === activity) currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    /**
     * The ContextProvider view. It is never null, unlike the companion's getContext before
     * onCreate.
     */
    override fun getContext(): Context {
        return applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        // Initialize ContextProvider
        appContext = this
        // Set before createCore so that helpers relying on appContext or instance work from here
        // on.
        instance = this
        // Registered before any activity starts, so tracking covers the first resume.
        registerActivityLifecycleCallbacks(CurrentActivityTracker())
        AppContext.init(this)
        LanviZa.begin(this, "YOUR_LANVIZA_APP_TOKEN")
        val appName = getString(StringIds.app_name)
        StringBuilder().append('[').append(appName).append(']')
        // If a push path already built a running core, this call returns without building another.
        createCore(applicationContext)

        // The builder has no detect calls, so the policy it sets enables no checks.
        val policy = StrictMode.ThreadPolicy.Builder().build()
        StrictMode.setThreadPolicy(policy)
        Log.i("[Application] Created")

        ensureInitialized()
        // Points the DEFAULT, MONOSPACE, SERIF and SANS_SERIF typefaces at the same font.
        val typefaceOverride: TypefaceOverride = TypefaceOverride
        typefaceOverride.overrideTypeface(
            this, "DEFAULT",
            AppConfig.quaternaryRegularFont
        )
        typefaceOverride.overrideTypeface(
            this, "MONOSPACE",
            AppConfig.quaternaryRegularFont
        )
        typefaceOverride.overrideTypeface(
            this, "SERIF",
            AppConfig.quaternaryRegularFont
        )
        typefaceOverride.overrideTypeface(
            this, "SANS_SERIF",
            AppConfig.quaternaryRegularFont
        )
    }
}
