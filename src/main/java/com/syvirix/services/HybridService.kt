/*
 * Fetches call rates and dialing feature codes from the B2C API in a chain of up to three
 * requests, then stops itself. onStartCommand starts the chain on a new thread: first the
 * long-distance rates, then the compatible-version check, then the account feature codes. Each
 * callback picks the next request or calls stopSelf. The callbacks share the PreferenceStore
 * opened in onCreate, through the keys IS_RATE_FETCHED, FEATURECODEVOICE and FEATURECODERECORD, so
 * onCreate must have run before any callback fires. Rates are written to DatabaseBackend by
 * RateSaveTask.
 */
package com.syvirix.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.IBinder
import android.text.TextUtils
import android.view.KeyEvent
import apicallback.ApiCallback
import b2c.api.B2CApiClient
import apiconstants.ApiConstants
import com.zalravel.persistance.DatabaseBackend
import com.syvirix.utils.AppConfig
import com.syvirix.utils.AppLogger
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountFeatureCodesResponse
import com.raltetra.bridge2calllibrary.model.GetCompitableVersionResponse
import com.raltetra.bridge2calllibrary.model.GetLongDistanceCallRatesResponse
import app.prefs.PreferenceStore

class HybridService : Service() {
    private val TAG: String = "HybridService"

    /**
     * Handles the rates response. On "300" it saves the rates, then decides the next step from
     * FEATURECODEVOICE, and onFailure makes the same decision. An empty stored value leads to the
     * version check; a non-empty one stops the service.
     */
    private val rateCallback: ApiCallback = object : ApiCallback {
        override fun onSuccess(response: Any, jsonInString: String) {
            val result = response as GetLongDistanceCallRatesResponse

            if ("300".equals(result.responseCode, ignoreCase = true)) {
                // The save runs asynchronously, so the version request below starts without
                // waiting for the rates to reach the database.
                RateSaveTask().execute(result)

                if (TextUtils.isEmpty(preferences.getSecureString("FEATURECODEVOICE", ""))) {
                    val apiClient = B2CApiClient()
                    apiClient.getCompatibleVersion(AppConfig.CLIENT_VERSION, getVersionCallback())
                } else {
                    this@HybridService.stopSelf()
                }
            } else {
                // No save happens on this path, so IS_RATE_FETCHED stays false and the next start
                // fetches the rates again.
                if (TextUtils.isEmpty(preferences.getSecureString("FEATURECODEVOICE", ""))) {
                    val apiClient = B2CApiClient()
                    apiClient.getCompatibleVersion(AppConfig.CLIENT_VERSION, getVersionCallback())
                } else {
                    this@HybridService.stopSelf()
                }
            }
        }

        // Unlike the other two callbacks, this one never calls stopSelf, whatever the handler
        // returns.
        override fun onApiErrorResponse(callType: String?, errorResponse: String?) {
            ErrorResponseHandler().handleErrorCode(callType, errorResponse, this@HybridService.context, true, false)
        }

        // onStartCommand also calls this directly when rates were already fetched, which reuses
        // the same branch without a network call for rates.
        override fun onFailure(callType: String?) {
            if (TextUtils.isEmpty(preferences.getSecureString("FEATURECODEVOICE", ""))) {
                val apiClient = B2CApiClient()
                apiClient.getCompatibleVersion(AppConfig.CLIENT_VERSION, getVersionCallback())
            } else {
                this@HybridService.stopSelf()
            }
        }
    }

    /**
     * Handles the compatible-version response and decides whether feature codes must be fetched.
     */
    private val versionCallback: ApiCallback = object : ApiCallback {
        override fun onSuccess(response: Any, jsonInString: String) {
            val result = response as GetCompitableVersionResponse

            if ("300".equals(result.responseCode, ignoreCase = true)) {
                // A comparison result of -1 leads to the feature-code request. Any other result
                // stores "*VM" as the voicemail code, so FEATURECODEVOICE is non-empty and later
                // runs skip this check.
                if (Utils().compareVersions(result.serverVersion, result.clientVersion) == -1) {
                    val apiClient = B2CApiClient()
                    apiClient.getAccountFeatureCodes(getFeatureCodeCallback())
                } else {
                    preferences.putSecureString("FEATURECODEVOICE", "*VM")
                    this@HybridService.stopSelf()
                }
            } else {
                this@HybridService.stopSelf()
            }
        }

        override fun onApiErrorResponse(callType: String?, errorResponse: String?) {
            if (!ErrorResponseHandler().handleErrorCode(callType, errorResponse, this@HybridService.context, true, false)) {
                this@HybridService.stopSelf()
            }
        }

        override fun onFailure(callType: String?) {
            this@HybridService.stopSelf()
        }
    }

    /**
     * Parses the account feature codes into the voicemail code and a comma-separated list of key
     * codes for the recording code, and stores both.
     */
    private val featureCodeCallback: ApiCallback = object : ApiCallback {
        override fun onSuccess(response: Any, jsonInString: String) {
            val result = response as GetAccountFeatureCodesResponse

            if ("300".equals(result.responseCode, ignoreCase = true)) {
                var s_featureCodeDircetions: String = ""
                var s_featureCodeVoiceMail: String? = ""

                var i: Int
                i = 0
                // systemFeatureCodeName and featureCodeValue are read as parallel arrays indexed
                // by i, so featureCodeValue must have at least as many entries as the names array.
                if (result.featureCodeValue != null) {
                    val length1 = result.systemFeatureCodeName!!.size

                    while (i < length1) {
                        // If several names match, the last match wins. If none match, the
                        // recording code stays empty and the stored list holds only the pound key.
                        if (result.systemFeatureCodeName!![i].equals("Recording", ignoreCase = true)) {
                            s_featureCodeDircetions = result.featureCodeValue!![i]!!
                        }

                        if (result.systemFeatureCodeName!![i].equals("VoicemailCheck", ignoreCase = true)) {
                            s_featureCodeVoiceMail = result.featureCodeValue!![i]
                        }
                        ++i
                    }

                    // Map each character of the recording code to its dial pad key code, ending with the pound key
                    val featureDirectionSP = ArrayList<Int>()
                    val featureCodeDirections = s_featureCodeDircetions
                    // i is reused here as the length of the recording code.
                    i = featureCodeDirections.length
                    var charIndex = 0

                    // Only '*' and the digits 0 to 9 produce entries; any other character is
                    // dropped. For example, "*9" gives the list 17, KEYCODE_9, and then
                    // KEYCODE_POUND is appended below.
                    while (charIndex < i) {
                        if (featureCodeDirections[charIndex].toString().equals("*", ignoreCase = true)) {
                            featureDirectionSP.add(17)
                        } else {
                            if (Character.toString(featureCodeDirections[charIndex]) == "0") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_0)
                            } else if (Character.toString(featureCodeDirections[charIndex]) == "1") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_1)
                            } else if (Character.toString(featureCodeDirections[charIndex]) == "2") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_2)
                            } else if (Character.toString(featureCodeDirections[charIndex]) == "3") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_3)
                            } else if (Character.toString(featureCodeDirections[charIndex]) == "4") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_4)
                            } else if (Character.toString(featureCodeDirections[charIndex]) == "5") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_5)
                            } else if (Character.toString(featureCodeDirections[charIndex]) == "6") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_6)
                            } else if (Character.toString(featureCodeDirections[charIndex]) == "7") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_7)
                            } else if (Character.toString(featureCodeDirections[charIndex]) == "8") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_8)
                            } else if (Character.toString(featureCodeDirections[charIndex]) == "9") {
                                featureDirectionSP.add(KeyEvent.KEYCODE_9)
                            }
                        }
                        ++charIndex
                    }

                    featureDirectionSP.add(KeyEvent.KEYCODE_POUND)
                    val s_tmpDirectionSp = StringBuilder()

                    for (index in 0 until featureDirectionSP.size) {
                        // Every entry, including the last, is followed by a comma, so three codes
                        // become "a,b,c,".
                        s_tmpDirectionSp.append("" + featureDirectionSP[index] + ",")
                    }

                    val featureCodeRecord = s_tmpDirectionSp.toString()
                    // The voicemail value is stored even when it is null or empty. An empty value
                    // makes the next start repeat the version check.
                    preferences.putSecureString("FEATURECODEVOICE", s_featureCodeVoiceMail)
                    preferences.putSecureString("FEATURECODERECORD", featureCodeRecord)
                }

                // The service stops here whether or not featureCodeValue was present.
                this@HybridService.stopSelf()
            } else {
                this@HybridService.stopSelf()
            }
        }

        override fun onApiErrorResponse(callType: String?, errorResponse: String?) {
            if (!ErrorResponseHandler().handleErrorCode(callType, errorResponse, this@HybridService.context, true, false)) {
                this@HybridService.stopSelf()
            }
        }

        // All three branches end in stopSelf, so the failure type does not change the outcome.
        override fun onFailure(callType: String?) {
            if (callType != null) {
                if (callType.equals(ApiConstants.FAILURE_MESSAGE, ignoreCase = true)) {
                    this@HybridService.stopSelf()
                } else {
                    this@HybridService.stopSelf()
                }
            } else {
                this@HybridService.stopSelf()
            }
        }
    }

    /**
     * Assigned in onCreate; every callback reads it, so it must not be used before onCreate.
     */
    private lateinit var preferences: PreferenceStore
    private var database: DatabaseBackend? = null
    private lateinit var context: Context

    /**
     * Returns the feature-code callback, which versionCallback passes to the next request.
     */
    fun getFeatureCodeCallback(): ApiCallback {
        return featureCodeCallback
    }

    /**
     * Returns the version callback, which rateCallback passes to the next request.
     */
    fun getVersionCallback(): ApiCallback {
        return versionCallback
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        AppLogger.info(this.TAG, "Service onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.info(this.TAG, "Service onCreate")
        // The store name "HYBRID_DIALER" is also used by PushDeviceIDISExitOrNotService, so both
        // services share these keys.
        preferences = PreferenceStore(this, "" + "HYBRID_DIALER")
        database = DatabaseBackend.getInstance(this)
        context = this
    }

    override fun onDestroy() {
        AppLogger.info(this.TAG, "Service onDestroy")
    }

    /**
     * Each start launches a separate thread that begins the chain, so the first request is not
     * issued on the calling thread.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.info(this.TAG, "Service onStartCommand")

        val service = this
        Thread(object : Runnable {
            override fun run() {
                if (!service.preferences.getBoolean("IS_RATE_FETCHED", false)) {
                    val apiClient = B2CApiClient()
                    apiClient.getLongDistanceCallRates("", service.rateCallback)
                } else {
                    service.rateCallback.onFailure(ApiConstants.FAILURE_MESSAGE)
                }
            }
        }).start()

        return 2
    }

    /**
     * An inner class, so it can reach the service's database and preferences.
     */
    inner class RateSaveTask : AsyncTask<GetLongDistanceCallRatesResponse, Void, Boolean>() {
        override fun doInBackground(vararg objects: GetLongDistanceCallRatesResponse?): Boolean {
            return this.saveRates(*objects)
        }

        private fun saveRates(vararg objects: GetLongDistanceCallRatesResponse?): Boolean {
            try {
                // Only the first argument is read; the single caller passes exactly one response.
                val response = objects[0]

                if (database != null) {
                    // Old rates are cleared before the single response's dialCode, description and
                    // rate are inserted.
                    database!!.clearCallRates()
                }

                if (database != null) {
                    database!!.insertCallRates(if (response != null) response.dialCode else null, if (response != null) response.description else null, if (response != null) response.rate else null)
                }

                // The flag is set even when database is null. If an exception is thrown first, the
                // flag stays unset and false is returned.
                preferences.putBoolean("IS_RATE_FETCHED", true)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }
}
