/*
 * Receives Firebase Cloud Messaging pushes and turns their data payload into app actions.
 * onMessageReceived loads the app configuration and logs the message. Only when the stored
 * "SuccessFullLogin" secure preference equals "1" does it pass the payload, as a JSONObject, to
 * handlePushData, which branches on the "PushType" string. Those branches start the XMPP service,
 * show device-flush, voicemail, missed-call or SMS notifications, refresh SIP registration on the
 * UI thread, or clear SIP credentials and fetch new ones from the server. The preference store is
 * created in onCreate and context is set on each message, so methods that read context!! depend on
 * onMessageReceived having run first.
 */
package com.syvirix.pushNotification

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.zalravel.persistance.DatabaseBackend
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.SipHome
import com.zalravel.ui.sms.SMSInnerActivity
import com.syvirix.MyApplication
import com.syvirix.activities.FlushDeviceActivity
import com.syvirix.activities.FragmentVoiceMailListMVVM
import com.syvirix.activities.SplashActivity
import com.syvirix.utils.AppConfig
import com.syvirix.utils.AppLog
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.LoggerWrapper
import com.syvirix.utils.Utils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.raltetra.bridge2calllibrary.model.GetUserDetailsByCustomerCodeResponse

import app.prefs.PreferenceStore
import app.resources3.StringIds
import app.network.AppHelper
import b2c.api.B2CApiClient
import callback.ApiCallback

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject
import org.linphone.compatibility.Compatibility
import org.linphone.core.CoreManager
import org.linphone.core.CoreService
import org.linphone.core.tools.Log
import org.linphone.core.tools.service.AndroidDispatcher

class PushNotificationService : FirebaseMessagingService() {
    /**
     * Set to this service on each received message. refreshCoreRegistration, showSmsNotification
     * and stopCoreServiceIfIdle dereference it with !!, so they rely on onMessageReceived having
     * run earlier.
     */
    private var context: Context? = null
    private var xmppService: XmppConnectionService? = null
    /**
     * True only between onServiceConnected and onServiceDisconnected of xmppConnection. onDestroy
     * and onTaskRemoved unbind only while it is set.
     */
    private var serviceBound = false
    private var preferences: PreferenceStore? = null
    /**
     * Scratch result of isSmsActivityRunning, reset to false on each call.
     */
    private var isSmsActivityForeground = false
    /**
     * Fixed notification ids, so each new missed call or voicemail replaces the previous
     * notification of its kind instead of stacking. Flush and SMS notifications both use id 0 and
     * replace each other.
     */
    private val missedCallNotificationId = 2
    private val voiceMailNotificationId = 3
    private val connectionListeners = CopyOnWriteArrayList<Any>()
    /**
     * Millisecond timestamps for debug logs. onCreate switches the zone to GMT, so logged times
     * are UTC rather than device local time.
     */
    private var timestampFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss.SSS", Locale.US)

    override fun onCreate() {
        super.onCreate()
        // Secure preferences in the store named HYBRID_DIALER. onMessageReceived and onNewToken
        // use it with !!, so they assume onCreate ran first.
        preferences = PreferenceStore(this,"HYBRID_DIALER")
        timestampFormat.timeZone = TimeZone.getTimeZone("GMT")
        LoggerWrapper("PushNotificationService")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (serviceBound) {
            // Unbinding only while bound avoids the IllegalArgumentException Android throws for a
            // connection that is not registered.
            unbindService(xmppConnection)
        }
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        context = this

        ErrorResponseHandler().loadAppConfig(this)
        val from = remoteMessage.from
        val dataMap = remoteMessage.data
        // The data map becomes a JSONObject so handlePushData can read fields with optString,
        // which yields an empty string for absent keys instead of throwing.
        val object1 = JSONObject(dataMap)

        "" + remoteMessage
        "Data" + remoteMessage.data

        LoggerWrapper.helper.logDebug("===========================[Push Notification]===========================")
        LoggerWrapper.helper.logDebug("[Push Notification] OBJECT====>$object1")
        LoggerWrapper.helper.logDebug("[Push Notification] getPriority====>" + remoteMessage.priority)
        LoggerWrapper.helper.logDebug("[Push Notification] getOriginalPriority====>" + remoteMessage.originalPriority)
        AppLog.d("PushNotificationService", "OBJECT====>$object1")
        AppLog.d("PushNotificationService", "getPriority====>" + remoteMessage.priority)
        AppLog.d("PushNotificationService", "getOriginalPriority====>" + remoteMessage.originalPriority)
        if (remoteMessage.data.isNotEmpty()) {
            AppLog.d("PushNotificationService", "Message data payload: " + remoteMessage.data)
        }
        if (remoteMessage.notification != null) {
            LoggerWrapper.helper.logDebug("[Push Notification] getNotification====>" + remoteMessage.notification)
            LoggerWrapper.helper.logDebug("[Push Notification] getClickAction====>" + remoteMessage.notification!!.clickAction)
            AppLog.d("PushNotificationService", "getNotification====>" + remoteMessage.notification)
            AppLog.d("PushNotificationService", "getClickAction====>" + remoteMessage.notification!!.clickAction)
        }

        try {
            LoggerWrapper.helper.logDebug("[Push Notification] Date Time====>" + timestampFormat.format(Date()))
            AppLog.d("PushNotificationService", "Date Time====>" + timestampFormat.format(Date()))
            AppLog.d("PushNotificationService", "From: $from Data====> $object1")
            AppLog.d("PushNotificationService", "message " + object1.optString("message"))
            // Pushes are handled only after a successful login. The value defaults to "0" when
            // unset and the comparison ignores case, so only "1" passes. A null from
            // getSecureString makes the let chain null, and the check fails.
            if (preferences!!.getSecureString("SuccessFullLogin", "0")
                    ?.let {
                        it.equals("1", true)
                    } == true
            ) {
                handlePushData(object1)
            }
        } catch (e: Exception) {
            // Any exception from parsing or handling is printed and swallowed, so one bad payload
            // does not end message handling.
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        "[Push Notification] Refreshed token: $token"
        // The refreshed token is only stored under GCM_KEY in secure preferences; nothing here
        // sends it anywhere.
        preferences!!.putSecureString("GCM_KEY", token)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (serviceBound) {
            unbindService(xmppConnection)
        }
    }

    /**
     * Expects XmppConnectionService's LocalBinder. On connect it stores the service through
     * setXmppService and sets serviceBound. On disconnect only the flag is cleared, so xmppService
     * keeps the last reference.
     */
    private var xmppConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as XmppConnectionService.LocalBinder
            setXmppService(binder.service)
            serviceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            serviceBound = false
        }
    }

    /**
     * Writes a missed-call row to the app database. The number is mapped to a subscriber user. If
     * that user is "0" or empty, the raw number is stored; otherwise a SIP URI of the form
     * sip:user@SIP_DOMAIN is stored. For example, user 1001 gives sip:1001@ followed by the
     * configured domain. The label prefers the contact name from getPhoneNumber, then falls back
     * to the number or the username by the same rule.
     */
    private fun insertCallLog(number: String?, date: Long) {
        try {
            var accountDatabase = DatabaseBackend.getInstance(context)
            var username: String? = null
            if (number != null && accountDatabase != null) {
                username =
                    accountDatabase.getSubscriberUser(number)
            }
            val sipUri = "sip:$username@" + AppConfig.SIP_DOMAIN
            var contactName: String? = null
            if (number != null && accountDatabase != null) {
                contactName =
                    accountDatabase.getPhoneNumber(number)
            }
            accountDatabase =
                DatabaseBackend.getInstance(this@PushNotificationService)
            val logEntry = ContentValues()
            if (username.equals("0") ||
                username.equals("")
            ) {
                logEntry.put("number", number)
            } else {
                logEntry.put("number", sipUri)
            }
            if (contactName!!.length > 0) {
                logEntry.put("numberlabel", contactName)
            } else {
                if (username.equals("0") ||
                    username.equals("")
                ) {
                    logEntry.put("numberlabel", number)
                } else {
                    logEntry.put("numberlabel", username)
                }
            }
            // All fields after the date are fixed for every row written here. The empty strings
            // fill columns that the push carries no data for.
            logEntry.put("date", date)
            logEntry.put("type", 3)
            logEntry.put("new", 1)
            logEntry.put("duration", 0)
            logEntry.put("account_id", "")
            logEntry.put("status_code", "")
            logEntry.put("status_text", "")
            logEntry.put("name", "")
            logEntry.put("numbertype", "")
            // Exceptions are printed and swallowed, so a failed insert leaves no row and does not
            // stop the missed-call branch.
            accountDatabase?.insertCallLog(logEntry)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns true only when a running process named appPackageName has IMPORTANCE_FOREGROUND. A
     * null process list from ActivityManager counts as background. showSmsNotification passes the
     * app's own package name.
     */
    private fun isAppInForeground(context: Context, appPackageName: String): Boolean {
        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = manager.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName == appPackageName) {
                return true
            }
        }
        return false
    }

    // Dispatches the payload on its "PushType" field.
    private fun handlePushData(object1: JSONObject) {
        // Every PushType comparison ignores case, and missing fields read as empty strings, so an
        // absent or unknown PushType does nothing. An exception inside any branch is printed and
        // swallowed.
        try {
            val message = object1.optString("message")
            val pushType = object1.optString("PushType")
            val time = object1.optString("Time")
            val isDeviceChange = object1.optString("IsDeviceChange")
            val db = DatabaseBackend.getInstance(this)
            // Type 0 hands the push to XmppConnectionService by starting it with the action
            // "push".
            if ("0".equals(pushType, true)) {
                val intent = Intent(this, XmppConnectionService::class.java)
                intent.action = "push"
                Compatibility.startService(this, intent)
            } else if ("1".equals(pushType, true)) {
                // Type 1 shows the flush notification with flush type 0 only when IsDeviceChange
                // is "1"; otherwise the push is ignored.
                if ("1".equals(isDeviceChange, true)) {
                    showFlushNotification(message, 0)
                }
            } else if ("2".equals(pushType, true)) {
                LoggerWrapper.helper.logDebug("[Push Notification] Call push type 2 notification received")
                // Type 2 runs refreshCoreRegistration on the UI thread through AndroidDispatcher
                // instead of on the messaging thread.
                AndroidDispatcher.dispatchOnUIThread { refreshCoreRegistration() }
            } else if ("3".equals(pushType, true)) {
                LoggerWrapper.helper.logDebug("[Push Notification] Voice mail type 3 notification received")
                val intent = Intent(this, SipHome::class.java)
                intent.putExtra("VOICE_MAIL", "1")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Request code 3 with FLAG_UPDATE_CURRENT means each voicemail push reuses the
                // same PendingIntent and replaces its extras. FLAG_IMMUTABLE stops the receiver
                // from altering the intent.
                val pendingIntent = PendingIntent.getActivity(this,3,intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                var name: String?
                val num = message.replace("[^0-9]".toRegex(), "")
                val c = db?.findContactNameAndPhone(num)
                name = c?.username
                var txt: String? = null
                txt =
                    if (name != null && name != "null" && name.length > 0) {
                        resources.getString(StringIds.lbl_you_have_a_new_voicemail_from) + " " + name
                    } else {
                        resources.getString(StringIds.lbl_you_have_a_new_voicemail_from) + " " + Utils.addPlusPrefix(num)
                    }
                val notification = Compatibility.createVoicemailNotification(
                    this,
                    resources.getString(StringIds.app_name),
                    txt,
                    pendingIntent
                )
                val nMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                nMgr.notify(voiceMailNotificationId, notification)
                // Tells the voicemail list to reload; the action string comes from
                // FragmentVoiceMailListMVVM.
                sendBroadcast(Intent().setAction(FragmentVoiceMailListMVVM.getRefreshAction()))
            } else if ("4".equals(pushType, true)) {
                LoggerWrapper.helper.logDebug("[Push Notification] Missed call type 4 notification received")
                // Same digit extraction as the voicemail branch. An empty result means the message
                // held no digits at all.
                val from = message.replace("[^0-9]".toRegex(), "")
                val c = db?.findContactNameAndPhone(from)
                val name = c?.username
                val intent = Intent(this, SipHome::class.java)
                intent.putExtra("MissedCallType", "1")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                val pendingIntent = PendingIntent.getActivity(
                    context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                var message1 = ""
                message1 =
                    if (name != null && name != "null" && name.length > 0) {
                        resources.getString(StringIds.lbl_you_missed_call) + " " + name
                    } else {
                        // With no digits in the message, the text falls back to the unknown-number
                        // label.
                        if (from.length > 0) {
                            resources.getString(StringIds.lbl_you_missed_call) + " " + Utils.addPlusPrefix(
                                from
                            )
                        } else {
                            resources.getString(StringIds.lbl_you_missed_call) + " " + resources.getString(
                                StringIds.lbl_UnknownNumber
                            )
                        }
                    }
                val notification = Compatibility.createMissedCallNotification(
                    this,
                    resources.getString(StringIds.app_name),
                    message1,
                    pendingIntent
                )
                val nMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                nMgr.notify(missedCallNotificationId, notification)
                // The Time field is itself parsed as a JSON object holding a Time entry in
                // seconds, so {"Time":"1700000000"} becomes 1700000000000 ms. Anything unparsable,
                // including an empty field, falls back to the current time.
                val missedCallWorkerTime: Long = try {
                    val dataField = JSONObject(time).getString("Time").toInt()
                    dataField.toLong() * 1000
                } catch (e: Exception) {
                    System.currentTimeMillis()
                }
                // Without digits, the call-log row stores the unknown-number label instead of an
                // empty number.
                if (from.length > 0) {
                    insertCallLog(from, missedCallWorkerTime)
                } else {
                    insertCallLog(
                        resources.getString(StringIds.lbl_UnknownNumber),
                        missedCallWorkerTime
                    )
                }
                // After the call is logged, the SIP core service is stopped unless SipHome is
                // running or a call is active.
                stopCoreServiceIfIdle()
            } else if ("5".equals(pushType, true)) {
                LoggerWrapper.helper.logDebug("[Push Notification] SIP password changed type 5 notification received")
                // Type 5 drops all stored SIP credentials and accounts, then fetchUserDetails asks
                // the server for new ones. A failure while clearing is printed, and the fetch
                // still runs.
                try {
                    MyApplication.coreContext.core.clearAllAuthInfo()
                    MyApplication.coreContext.core.clearProxyConfig()
                    MyApplication.corePreferences.deleteAllSipAccounts()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fetchUserDetails()
            } else if ("6".equals(pushType, true)) {
                LoggerWrapper.helper.logDebug("[Push Notification] User extension has been changed type 6 notification received")
                // Type 6 shows the flush notification and opens FlushDeviceActivity with flush
                // type 6.
                showFlushNotification(message, 6)
            } else if ("7".equals(pushType, true)) {
                ""+message
                // Type 7 carries an SMS as a JSON string whose message field is Base64. The
                // decoded text becomes the notification body, and the parsed object supplies the
                // sender, id and timestamp.
                val decodedString =
                    AppHelper().base64Decode(JSONObject(message).getString("message"))
                showSmsNotification(decodedString, 7, JSONObject(message))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When CoreManager is not ready, creates the core and keeps it alive by starting the
     * foreground notification, and makes no registration attempt in that run. With a ready manager
     * and a non-null core, it asks the existing core to ensure its SIP registration.
     */
    private fun refreshCoreRegistration() {
        if (!CoreManager.isReady()){
            MyApplication.ensureCoreExists()
            MyApplication.corePreferences.keepServiceAlive = true
            MyApplication.coreContext.notificationsManager.startForeground()
            LoggerWrapper.helper.logDebug("==== !CoreManager.isReady() ==== startForeground")
            return
        }
        if (CoreManager.getCore(context!!) == null) {
            return
        }
        val core = CoreManager.getCore(
            context!!
        )
        if (core != null) {
            LoggerWrapper.helper.logDebug("[Push Notification] Registration Refresh")
            Log.i("[Push Notification] Notifying Core")
            MyApplication.ensureCoreExists()
            core.ensureRegistered()
        } else {
            LoggerWrapper.helper.logDebug("[Push Notification] Notifying application")
            Log.i("[Push Notification] Notifying application")
            MyApplication.ensureCoreExists()
            MyApplication.corePreferences.keepServiceAlive = true
            MyApplication.coreContext.notificationsManager.startForeground()
        }
    }

    /**
     * Posts a notification with id 0 that opens FlushDeviceActivity with FLUSH_TYPE. It also
     * starts that activity directly, so the screen appears at once and can be reached again from
     * the notification.
     */
    private fun showFlushNotification(message: String, flushType: Int) {
        val intent = Intent(this, FlushDeviceActivity::class.java)
        intent.putExtra("FLUSH_TYPE", flushType)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(this,0,intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = Compatibility.createSimpleNotification(
                this, resources.getString(StringIds.app_name), message, pendingIntent)
        val nMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nMgr.notify(0, notification)
        val intentMain = Intent(this, FlushDeviceActivity::class.java)
        intentMain.putExtra("FLUSH_TYPE", flushType)
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context.
        intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intentMain)
    }
    /**
     * Chooses how to present an incoming SMS from the app's foreground state. If the conversation
     * screen is on top and its active number equals from_ani, the message is broadcast on
     * "sms_api" for that screen to show; otherwise a notification opens SMSInnerActivity. If
     * SipHome is a task's base activity, the same notification is posted plus an "sms_receiptList"
     * broadcast. Other foreground cases route through SipHome, and a background app routes through
     * SplashActivity, both with pushType 7. A missing from_ani or timestamp throws JSONException.
     */
    private fun showSmsNotification(message: String?, flushType: Int, object2: JSONObject) {
        if (isAppInForeground(context!!, context!!.packageName)) {
            if (isSmsActivityRunning()) {
                // ACTIVE_RECEIPT_NUMBER defaults to empty, and a null preference store makes this
                // comparison false.
                if (preferences?.getSecureString("ACTIVE_RECEIPT_NUMBER", "")
                        .equals(object2.getString("from_ani"))
                ) {
                    val smsIntent: Intent = Intent("sms_api").putExtra("receiverANI", object2.getString("from_ani")).putExtra("message", object2.getString("message")).putExtra("id", object2.getString("id")).putExtra("lastTimestamp", object2.getString("timestamp"))
                    sendBroadcast(smsIntent)
                } else {
                    val intentMain = Intent(this, SMSInnerActivity::class.java)
                    intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intentMain.putExtra("receiverANI", object2.getString("from_ani"))
                    intentMain.putExtra("lastTimestamp", object2.getString("timestamp"))
                    // All SMS PendingIntents use request code 0 with FLAG_UPDATE_CURRENT, so a
                    // later SMS aimed at the same activity overwrites the extras of an earlier
                    // pending one.
                    val pendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        intentMain,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val notification = Compatibility.createSimpleNotification(
                        this, object2.getString("from_ani"), message, pendingIntent
                    )
                    val nMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    nMgr.notify(0, notification)
                }
            } else {
                // Unlike the SMS check, this looks at each task's base activity, not its top
                // activity.
                val isSipHomeInForground = isActivityRunning(SipHome::class.java)
                if (isSipHomeInForground!!) {
                    val intentMain = Intent(this, SMSInnerActivity::class.java)
                    intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intentMain.putExtra("receiverANI", object2.getString("from_ani"))
                    intentMain.putExtra("lastTimestamp", object2.getString("timestamp"))
                    val pendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        intentMain,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val notification = Compatibility.createSimpleNotification(
                        this, object2.getString("from_ani"), message, pendingIntent
                    )
                    val nMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    nMgr.notify(0, notification)
                    sendBroadcast(Intent("sms_receiptList"))
                } else {
                    val intentMain = Intent(this, SipHome::class.java)
                    intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intentMain.putExtra("pushType", "7")
                    intentMain.putExtra("receiverANI", object2.getString("from_ani"))
                    intentMain.putExtra("lastTimestamp", object2.getString("timestamp"))
                    val pendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        intentMain,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val notification = Compatibility.createSimpleNotification(
                        this, object2.getString("from_ani"), message, pendingIntent
                    )
                    val nMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    nMgr.notify(0, notification)
                }
            }
        } else {
            val intentMain = Intent(this, SplashActivity::class.java)
            // SINGLE_TOP with CLEAR_TOP reuses an existing SplashActivity instead of stacking
            // another one.
            intentMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentMain.putExtra("pushType", "7")
            intentMain.putExtra("receiverANI", object2.getString("from_ani"))
            intentMain.putExtra("lastTimestamp", object2.getString("timestamp"))
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intentMain,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notification = Compatibility.createSimpleNotification(
                this, object2.getString("from_ani"), message, pendingIntent
            )
            val nMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nMgr.notify(0, notification)
        }
    }
    /**
     * Leaves the service running when SipHome reports running, when the core has at least one
     * call, or when the core is null.
     */
    private fun stopCoreServiceIfIdle() {
        if (!SipHome.isRunning()) {
            val core = MyApplication.coreContext.core
            if (core != null && core.callsNb == 0) {
                context!!.stopService(Intent(context, CoreService::class.java))
            }
        }
    }
    /**
     * Requests user details for the customer code. Only on response code "300" do the first userID
     * and password become a new saved SIP account. API errors go to ErrorResponseHandler with
     * context, and failures are ignored. Without network only a toast is shown, so after a type 5
     * push the SIP account stays cleared.
     */
    fun fetchUserDetails() {
        val userDetailsCallback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                val getUserDetailsResponse = response as GetUserDetailsByCustomerCodeResponse
                if ("300".equals(getUserDetailsResponse.responseCode, true)) {
                    try {
                        MyApplication.corePreferences
                            .createAndSaveAccount(
                                getUserDetailsResponse.userID!![0], getUserDetailsResponse.password!![0]
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onApiErrorResponse(errorCode: String?, errorMsg: String?) {
                ErrorResponseHandler().handleErrorCode(
                    errorCode, errorMsg, context, true, false
                )
            }

            override fun onFailure(errorMsg: String?) {}
        }
        if (Utils.isNetworkAvailable()) B2CApiClient().getUserDetailsByCustomerCode(userDetailsCallback) else MyApplication.showToast(
            applicationContext, StringIds.msg_internet_not_connected_message
        )
    }
    /**
     * Scans every running task and returns true if any task's top activity text equals the fixed
     * SMSInnerActivity component string, ignoring case. A null top activity prints as "null" and
     * never matches. On Android 5.0 and later, getRunningTasks returns only the caller's own
     * tasks.
     */
    fun isSmsActivityRunning(): Boolean {
        val activityManager = context?.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfo = activityManager.getRunningTasks(Int.MAX_VALUE)
        isSmsActivityForeground = false
        val size = runningTaskInfo.size
        for (i in 0 until size) {
            val obj = runningTaskInfo[i]

            if (obj.topActivity.toString().equals(
                    "ComponentInfo{com.bridgevoiceplutoep/com.zalravel.ui.sms.SMSInnerActivity}",
                    true
                )
            ) {
                isSmsActivityForeground = true
            }
        }
        return isSmsActivityForeground
    }


    /**
     * Compares the class's canonical name with each task's base activity class name, ignoring
     * case. Returns true on the first match, otherwise false.
     */
    protected fun isActivityRunning(activityClass: Class<*>): Boolean? {
        val activityManager = baseContext
            .getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.getRunningTasks(Int.MAX_VALUE)
        for (task in tasks) {
            if (activityClass.canonicalName.equals(
                    task.baseActivity!!.className, true
                )
            ) return true
        }
        return false
    }
    fun setXmppService(service: XmppConnectionService?) {
        xmppService = service
    }

    companion object {
        @JvmStatic
        fun cancelNotification(ctx: Context, notifyId: Int) {
            val nMgr = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nMgr.cancel(notifyId)
        }
    }
}
