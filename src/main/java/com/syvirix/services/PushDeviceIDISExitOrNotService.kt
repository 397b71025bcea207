/*
 * Checks whether the device ID that the server holds for this device still matches the stored push
 * key. On a mismatch it opens FlushDeviceActivity; otherwise it starts
 * SetDeviceFingerPrintService. onStartCommand calls checkDeviceRegistration, which makes the API
 * call only when the network is available. Every path except a handled API error ends in stopSelf.
 */
package com.syvirix.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import apicallback.ApiCallback
import b2c.api.B2CApiClient
import com.syvirix.MyApplication
import com.syvirix.activities.FlushDeviceActivity
import com.syvirix.utils.AppLogger
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetDeviceDetailByANIResponse
import app.prefs.PreferenceStore
import app.resources3.StringIds

class PushDeviceIDISExitOrNotService : Service() {
    /**
     * Assigned only in the "300" branch of the success callback, so it must not be read elsewhere.
     */
    private lateinit var preferences: PreferenceStore

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {

    }

    fun startFlushActivity(flushType: Int) {
        var intent: Intent
        intent = Intent(this, FlushDeviceActivity::class.java)
        intent.putExtra("FLUSH_TYPE", flushType)
        // NEW_TASK is set because the activity is started from a service context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun checkDeviceRegistration() {
        var callback: ApiCallback
        callback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                var deviceResponse = response as GetDeviceDetailByANIResponse
                if("300".equals(deviceResponse.responseCode, ignoreCase = true))
                {
                    preferences = PreferenceStore(this@PushDeviceIDISExitOrNotService, "" + "HYBRID_DIALER")
                    val gcmKey = preferences.getSecureString("GCM_KEY", "")
                    var deviceId = deviceResponse.deviceID

                    // Flush when the device ID known to the server differs from the stored push key
                    if(!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(gcmKey))
                    {
                        // The comparison ignores case. The flush uses type 0, and the service
                        // still stops right after the activity is started.
                        if(!deviceId.equals(gcmKey, ignoreCase = true))
                        {
                            startFlushActivity(0)
                        }
                        else{
                            val serviceIntent = Intent(this@PushDeviceIDISExitOrNotService, SetDeviceFingerPrintService::class.java)
                            startService(serviceIntent)
                        }
                    }
                    else{
                        // If either the server device ID or the stored key is empty, no comparison
                        // is made and the fingerprint service is started.
                        val serviceIntent = Intent(this@PushDeviceIDISExitOrNotService, SetDeviceFingerPrintService::class.java)
                        startService(serviceIntent)
                    }
                }
                // Reached for any response code, so a response other than "300" just stops the
                // service.
                stopSelf()
            }

            override fun onApiErrorResponse(callType: String?, errorResponse: String?) {
                // The service stays running when the handler returns true.
                if(!ErrorResponseHandler().handleErrorCode(callType, errorResponse, this@PushDeviceIDISExitOrNotService, false, false))
                {
                    stopSelf()
                }
            }

            override fun onFailure(callType: String?) {
                stopSelf()
            }
        }

        if(Utils.isNetworkAvailable()) {
            var client: B2CApiClient = B2CApiClient()
            client.getDeviceDetailByAni(callback)
        }
        else{
            // With no network, no request is made; the user sees a toast and the service stops.
            MyApplication.showToastRes(applicationContext, StringIds.msg_internet_not_connected_message)
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.info("Hybrid", "PushDeviceIDISExitOrNotService onStartCommand")
        checkDeviceRegistration()
        return Service.START_NOT_STICKY
    }
}
