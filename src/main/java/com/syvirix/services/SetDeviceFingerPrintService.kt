/*
 * Sends a device fingerprint to the server when the service starts, then refreshes the voicemail
 * and speed-dial preferences through a chain of API calls. onStartCommand reads a location (0.0,
 * 0.0 when none is found), sends the fingerprint on a new thread, and starts the balance and
 * hybrid services. The three callbacks run in order: the fingerprint result triggers the voicemail
 * settings request, and that result triggers the service-list request, which writes the speed-dial
 * keys and stops the service. Every callback uses the preferences and context fields, so onCreate
 * must have run before any callback fires.
 */
package com.syvirix.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.IBinder
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import b2c.api.B2CApiClient
import callback.ApiCallback
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Log
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceListResponse
import com.raltetra.bridge2calllibrary.model.GetAccountVoiceMailSettingsResponse
import com.raltetra.bridge2calllibrary.model.SetAccountDeviceFingerPrintResponse
import app.sync.LocationProvider
import app.prefs.PreferenceStore

class SetDeviceFingerPrintService : Service() {
    private lateinit var preferences: PreferenceStore
    private lateinit var context: Context

    /**
     * Every outcome except an API error response moves on to the voicemail request, including a
     * transport failure and a non-300 code. An API error is passed to the handler and ends the
     * service.
     */
    private val fingerPrintCallback = object : ApiCallback {
        override fun onApiErrorResponse(errorMessage: String, responseCode: String) {
            ErrorResponseHandler().handleErrorCode(errorMessage, responseCode, context, true, false)
            stopSelf()
        }

        override fun onFailure(errorMessage: String) {
            val client = B2CApiClient()
            client.getAccountVoiceMailSettings(voiceMailCallback)
        }

        override fun onSuccess(response: Any, jsonInString: String) {
            val fingerPrintResponse = response as SetAccountDeviceFingerPrintResponse
            val responseCode = fingerPrintResponse.responseCode
            // Both branches make the same request, so the response code does not change which step
            // comes next.
            if ("300".equals(responseCode, true)) {   //Success
                val client = B2CApiClient()
                client.getAccountVoiceMailSettings(voiceMailCallback)
            } else {
                val client = B2CApiClient()
                client.getAccountVoiceMailSettings(voiceMailCallback)
            }
        }
    }

    /**
     * This is the second step of the chain. A response with any code leads on to the service-list
     * request, while an error response or a failure stops the service.
     */
    val voiceMailCallback = object : ApiCallback {
        override fun onApiErrorResponse(errorMessage: String, responseCode: String) {
            ErrorResponseHandler().handleErrorCode(errorMessage, responseCode, context, false, false)
            stopSelf()
        }

        override fun onFailure(errorMessage: String) {
            Utils.showErrorToast(context, errorMessage)
            stopSelf()
        }

        override fun onSuccess(response: Any, jsonInString: String) {
            val voiceMailSettingResponse = response as GetAccountVoiceMailSettingsResponse
            val responseCode = voiceMailSettingResponse.responseCode
            if ("300".equals(responseCode, true)) {   //Success
                //Populate VoiceMailData
                try {
                    // Only "1", compared case-insensitively, stores "1" under AllowVoiceMailCheck,
                    // and any other value stores "0". If reading the field throws, the exception
                    // is printed and skipped, so the chain still goes on to the next request.
                    val allowEmailNotification = voiceMailSettingResponse.allowEmailNotification
                    if (allowEmailNotification.equals("1", true)) {
                        preferences.putSecureString("AllowVoiceMailCheck", "1")
                    } else {
                        preferences.putSecureString("AllowVoiceMailCheck", "0")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val client = B2CApiClient()
                // serviceListCallback is the last step and the one that stops the service on
                // success.
                client.getAccountUserServiceList("2", "", serviceListCallback)
            } else {
                val client = B2CApiClient()
                client.getAccountUserServiceList("2", "", serviceListCallback)
            }
        }
    }

    val serviceListCallback = object : ApiCallback{
        override fun onApiErrorResponse(errorMessage: String, responseCode: String) {
            // stopSelf runs only when the handler returns false, so a true result leaves the
            // service running.
            if (ErrorResponseHandler().handleErrorCode(errorMessage, responseCode, context, true, false)) {

            } else
                stopSelf()
        }

        override fun onFailure(errorMessage: String) {
            stopSelf()
        }

        override fun onSuccess(response: Any, jsonInString: String) {
            val serviceListResponse = response as GetAccountUserServiceListResponse
            val responseCode = serviceListResponse.responseCode
            if ("300".equals(responseCode, true)) {   //Success
                val serviceNumberList: List<String>? = serviceListResponse.serviceNumber
                val serviceExtensionList: List<String>? = serviceListResponse.serviceExtesion

                // Clears speed-dial keys 1 to 9 before writing, so entries the server no longer
                // lists do not stay behind.
                for(index in 1..9){
                    preferences.putSecureString("SPEED_DIAL_DIGIT_KEY" + index, null)
                }

                if(serviceNumberList != null && serviceExtensionList != null){
                    // Pairs the two lists by position: the extension at index i becomes the key
                    // suffix and the number at index i becomes its value. For example, extensions
                    // ["2"] and numbers ["1001"] store "1001" under SPEED_DIAL_DIGIT_KEY2.
                    for(serviceNumber in serviceExtensionList.indices){
                        val strKey = "SPEED_DIAL_DIGIT_KEY" + serviceExtensionList[serviceNumber]
                        preferences.putSecureString(strKey, serviceNumberList[serviceNumber])
                    }
                }

                stopSelf()
            } else {
                stopSelf()
            }
        }

    }

    /**
     * Returns the cached DEVICE_IMEI value when it is not empty. Otherwise it asks
     * TelephonyManager for the device id, falls back to ANDROID_ID when that is null or empty or
     * when a SecurityException is thrown, and caches the result. Other exceptions are printed and
     * leave the value read from the cache as the result.
     */
    private fun getDeviceImei(): String? {
        var deviceImei: String? = preferences.getSecureString("DEVICE_IMEI", "")
        try {
            //IMEI
            if (TextUtils.isEmpty(deviceImei)) {
                val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                deviceImei = telephonyManager.deviceId
                if (deviceImei == null || deviceImei.isEmpty()) {
                    deviceImei = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                }
                preferences.putSecureString("DEVICE_IMEI", deviceImei)
            }
        } catch (se: SecurityException) {
            deviceImei = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            preferences.putSecureString("DEVICE_IMEI", deviceImei)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return deviceImei
    }

    /**
     * Both device id arguments are read from the same GCM_KEY preference. This runs off the main
     * thread because onStartCommand calls it from a new Thread.
     */
    private fun sendFingerPrint(latitude: Double, longitude: Double) {
        val deviceID = preferences.getSecureString("GCM_KEY", "")!!
        val deviceIDVoice = preferences.getSecureString("GCM_KEY", "")!!
        val client = B2CApiClient()
        client.setDeviceFingerPrint(latitude, longitude, getDeviceImei()!!, deviceID, deviceIDVoice, fingerPrintCallback)
    }

    override fun onBind(intent: Intent): IBinder? {
        Log.info("Hybrid","SetDeviceFingerPrintService onBind")
        return null
    }

    override fun onCreate() {
        preferences = PreferenceStore(this, "HYBRID_DIALER")
        context = this
        Log.info("Hybrid","SetDeviceFingerPrintService onCreate")
    }

    /**
     * Returns START_NOT_STICKY, so the system does not recreate the service after killing it. The
     * callback chain started here ends the service through stopSelf.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.info("Hybrid","SetDeviceFingerPrintService onStartCommand")
        val latitude: Double
        val longitude: Double

        // Coordinates default to 0.0 when findLocation returns null, so the fingerprint is still
        // sent.
        val locationProvider = LocationProvider(context)
        val location: Location? = locationProvider.findLocation()
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        } else {
            latitude = 0.0
            longitude = 0.0
        }

        // The fingerprint request runs on its own thread, so the balance and hybrid services below
        // start without waiting for it.
        val fingerPrintThread = Thread(Runnable { sendFingerPrint(latitude, longitude) })
        fingerPrintThread.start()

        // Any app type other than APP_TYPE_ENTERPRISE, compared case-insensitively, starts
        // BalanceService directly.
        val appType = preferences.getSecureString("APP_TYPE_VALUE", "")
        if (!appType.equals("APP_TYPE_ENTERPRISE", true))
            startService(Intent(this, BalanceService::class.java))
        else {
            // Enterprise builds start the balance service only for selected flavors
            if ("flavoroneep".contains("flavoroneep") || "flavoroneep".contains("flavortwoep"))
                startService(Intent(this, BalanceService::class.java))
        }

        //Start Hybrid Service
        startService(Intent(this, HybridService::class.java))
        return START_NOT_STICKY
    }
}
