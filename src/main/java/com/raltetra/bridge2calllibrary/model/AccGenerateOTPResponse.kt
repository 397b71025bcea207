/*
 * Holds the reply to an OTP-generation request: the server's code, description and transaction ID,
 * plus three values held on the client side.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccGenerateOTPResponse(
    @SerializedName("ResponseCode")
    @Expose
    var responseCode: String? = null,
    @SerializedName("ResponseDescription")
    @Expose
    var responseDescription: String? = null,
    @SerializedName("TransactionID")
    @Expose
    var transactionID: String? = null,
    var strMobileNumber: String? = null,
    var strOTP: String? = null,
    var strLoginData: String? = null,
) {
    // The callers read these fields through getter calls.
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
