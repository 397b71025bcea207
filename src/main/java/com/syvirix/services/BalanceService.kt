/*
 * Fetches the customer's balance once per start command and publishes it. onStartCommand sends an
 * asynchronous request through B2CApiClient, and balanceCallback handles the reply. On response
 * code "300" it formats the balance to two decimals, saves it under "BAL" (and sometimes "QUOTA")
 * in the "HYBRID_DIALER" PreferenceStore, and broadcasts it in a "balanceNotification" intent.
 * Success, failure and most error replies end in stopSelf, so the service normally lives for one
 * request.
 */
package com.syvirix.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import api.ApiCallback
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Logger
import com.raltetra.bridge2calllibrary.model.GetCustomerBalanceResponse
import b2c.api.B2CApiClient
import app.prefs.PreferenceStore

class BalanceService : Service() {
    /**
     * Set in onCreate and handed to ErrorResponseHandler; it is null before onCreate runs.
     */
    private var context: Context? = null

    private lateinit var prefs: PreferenceStore

    /**
     * Returning null makes the service start-only, so clients cannot bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Logger.info("Hybrid", "BalanceService onBind")
        return null
    }

    override fun onCreate() {
        prefs = PreferenceStore(this, "HYBRID_DIALER")
        Logger.info("Hybrid", "BalanceService onCreate")
        context = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.info("Hybrid", "BalanceService onStartCommand")
        // A new client is built on every start, so each start sends its own request.
        val mB2CApiClient = B2CApiClient()
        mB2CApiClient.getCustomerBalance(balanceCallback)
        // If the process is killed before the reply arrives, the system does not restart the
        // service; the balance is fetched again only on the next explicit start.
        return Service.START_NOT_STICKY
    }

    /**
     * Failure replies and replies with any code other than "300" stop the service and leave the
     * stored values untouched.
     */
    private val balanceCallback: ApiCallback = object : ApiCallback {
        override fun onFailure(error: String?) {
            stopSelf()
        }

        override fun onSuccess(response: Any, jsonInString: String) {
            val customerBalanceResponse: GetCustomerBalanceResponse = response as GetCustomerBalanceResponse
            // The comparison ignores case.
            if ("300".equals(customerBalanceResponse.responseCode, ignoreCase = true)) {
                try {
                    // Only these two builds handle the balance together with the quota
                    if (!"bridgevoiceplutoep".startsWith("panamaxpbxep") && !"bridgevoiceplutoep".startsWith("bridgevoiceplutoep")) {
                        // A blank, null or literal "null" balance is stored and broadcast as zero
                        // instead of being parsed.
                        if (!TextUtils.isEmpty(customerBalanceResponse.balance) && !customerBalanceResponse.balance.equals("null", ignoreCase = true)) {
                            // Example: "12.345" parses to 12.345 and "%.2f" rounds it to "12.35",
                            // using the default locale's decimal mark. A non-numeric string throws
                            // NumberFormatException, which is caught below, so nothing is stored
                            // or broadcast.
                            val balanceValue: Double = customerBalanceResponse.balance!!.toDouble()
                            val balance = String.format("%.2f", balanceValue)
                            prefs.putSecureString("BAL", balance)
                            val result = Intent("balanceNotification").putExtra("balance", balance)
                            sendBroadcast(result)
                        } else {
                            val balance = String.format("%.2f", 0.0)
                            prefs.putSecureString("BAL", balance)
                            val result = Intent("balanceNotification").putExtra("balance", balance)
                            sendBroadcast(result)
                        }
                        Logger.info("Hybrid", "BalanceService Success mGetBalanceBySipUserIdResponseEntity ")
                    } else if (customerBalanceResponse.quota.equals("1", ignoreCase = true) || customerBalanceResponse.quota.equals("0", ignoreCase = true)) {
                        if (!TextUtils.isEmpty(customerBalanceResponse.balance) && !customerBalanceResponse.balance.equals("null", ignoreCase = true)) {
                            val balanceValue: Double = customerBalanceResponse.balance!!.toDouble()
                            val balance = String.format("%.2f", balanceValue)
                            prefs.putSecureString("BAL", balance)
                            // The quota is saved and sent as "balance_quota" only alongside a
                            // parsed balance; the zero-balance path below keeps the previous
                            // "QUOTA" value.
                            prefs.putSecureString("QUOTA", customerBalanceResponse.quota)
                            val result = Intent("balanceNotification").putExtra("balance", balance).putExtra("balance_quota", customerBalanceResponse.quota)
                            sendBroadcast(result)
                        } else {
                            val balance = String.format("%.2f", 0.0)
                            prefs.putSecureString("BAL", balance)
                            val result = Intent("balanceNotification").putExtra("balance", balance)
                            sendBroadcast(result)
                        }
                        Logger.info("Hybrid", "BalanceService Success mGetBalanceBySipUserIdResponseEntity ")
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after the catch blocks as well, so a parse error still ends the service.
                stopSelf()
            } else {
                stopSelf()
            }
        }

        override fun onApiErrorResponse(errorCode: String?, responseBody: String?) {
            // The service stops only when handleErrorCode returns false; if the handler reports
            // the error as handled, the service keeps running.
            if (!ErrorResponseHandler().handleErrorCode(errorCode, responseBody, context, true, false)) {
                stopSelf()
            }
        }
    }
}
