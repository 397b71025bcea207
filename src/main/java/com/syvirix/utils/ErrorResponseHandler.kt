package com.syvirix.utils

import android.content.Context
import com.syvirix.MyApplication
import config.AppConfig as Constants
import app.prefs.PreferenceStore
import app.resources3.StringIds

/**
 * Handles and Manages error responses that appears while requesting APIs
 *
 */
class ErrorResponseHandler {
    /**
     * A method to accept error messages
     * @param message message to display
     * @param remainOnSameActivity false to hide the loader first
     * @param isShowDetailedMessage true if detail message is to be shown
     * @param errorId id for error message
     *
     * @param context context of caller
     * @param defaultMessage default message to be displayed
     */
    private fun showErrorMessage(
        message: String?, remainOnSameActivity: Boolean,
        isShowDetailedMessage: Boolean, errorId: Int, context: Context?, defaultMessage: String?
    ) {
        // With remainOnSameActivity true the loader stays visible.
        if (!remainOnSameActivity) {
            MyApplication.hideLoader() //Completed. hiding loader
        }
        if (isShowDetailedMessage) {
            // A null or empty message falls back to defaultMessage.
            if (message.isNullOrEmpty()) {
                MyApplication.showMessage(context, defaultMessage)
            } else {
                MyApplication.showMessage(context, message)
            }
        } else {
            // Without the detailed message, errorId selects the flush screen and no text is shown.
            Utils.startFlushActivity(context, errorId)
        }
    }

    /**
     * Loads the application configuration
     *
     * @param context application context
     */
    fun loadAppConfig(context: Context) {
        with(Constants) {
            // Each value is copied from the native AppConfig into Constants; only the host URL
            // depends on context.
            setApiKey(AppConfig.apiKey)
            setPrefsName(AppConfig.prefsName)
            setLicenseKey(AppConfig.licenseKey)
            setBrandName(AppConfig.brandName)
            setHostUrl(AppConfig().getHostUrl(context))
            setAppVersionCode(AppConfig.appVersionCode)
        }

        // Same preference file as ContactUtil. Any missing key reads back as an empty string.
        val prefs = PreferenceStore(context, "HYBRID_DIALER")
        Constants.appType = prefs.getSecureString("APP_TYPE_VALUE", "")
        Constants.customerCode = prefs.getSecureString("CustomerCode", "")
        Constants.aniNumber = prefs.getSecureString("Mobile_No", "")
        Constants.sipUserId = prefs.getSecureString("SIP_USER_ID","")
        Constants.customerId =  prefs.getSecureString("CustomerID","")
        Constants.configLoaded = true
    }

    /**
     * A method to handle error conditions and display appropriate messages to the user
     * @param code error code from API response
     * @param message message to display
     * @param context The context
     * @param remainOnSameActivity false to hide the loader first
     * @param isShowDetailedMessage true if detail message is to be shown
     * @return false if the error was handled by this method, true otherwise
     */
    fun handleErrorCode(
        code: String?, message: String?, context: Context?,
        remainOnSameActivity: Boolean, isShowDetailedMessage: Boolean
    ): Boolean {

        // The return value is inverted: false means this method handled the code. A null code
        // matches none of the branches and returns true.
        return if (Constants.NO_ACCOUNT_CODE.equals(code, ignoreCase = true)) {
            val noAccountId = Constants.NO_ACCOUNT_ERROR_ID
            // The four handled codes require a non-null context, because the default text is read
            // from its resources.
            val defaultMessage = context!!.resources.getString(StringIds.lblNoAccountPurchase)
            showErrorMessage(
                message, remainOnSameActivity, isShowDetailedMessage,
                noAccountId, context, defaultMessage
            )
            false
        } else if (Constants.UC_NOT_ALLOWED_CODE.equals(code, ignoreCase = true)) {
            val ucNotAllowedId = Constants.UC_NOT_ALLOWED_ERROR_ID
            val defaultMessage = context!!.resources.getString(StringIds.lbl_UcServiceNotAllow)
            showErrorMessage(
                message, remainOnSameActivity, isShowDetailedMessage,
                ucNotAllowedId, context, defaultMessage
            )
            false
        } else if (Constants.INACTIVE_CODE.equals(code, ignoreCase = true)) {
            val inactiveId = Constants.INACTIVE_ERROR_ID
            val defaultMessage = context!!.resources.getString(StringIds.lbl_CustomerHasBeenInactive)
            showErrorMessage(
                message, remainOnSameActivity, isShowDetailedMessage,
                inactiveId, context, defaultMessage
            )
            false
        } else if (Constants.EXPIRED_CODE.equals(code, ignoreCase = true)) {
            val expiredId = Constants.EXPIRED_ERROR_ID
            val defaultMessage = context!!.resources.getString(StringIds.lbl_AccessNumberHasExpire)
            showErrorMessage(
                message, remainOnSameActivity, isShowDetailedMessage,
                expiredId, context, defaultMessage
            )
            false
        } else {
            // Unknown codes are left to the caller.
            true
        }
    }
}
