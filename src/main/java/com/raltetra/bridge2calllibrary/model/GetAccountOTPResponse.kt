/*
 * Holds the reply to an account OTP request, where the JSON key OTP lands in oTP and any absent
 * key leaves null.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAccountOTPResponse(

    @Expose
    @SerializedName("ResponseCode")
    var responseCode: String? = null,

    @Expose
    @SerializedName("OTP")
    var oTP: String? = null,

    @Expose
    @SerializedName("ResponseDescription")
    var responseDescription: String? = null,

    @Expose
    @SerializedName("TransactionID")
    var transactionID: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("oTPOf") fun getOTP() = oTP
    /**
     * Like getOTP, each explicit getter takes a JVM name ending in Of so it does not clash with
     * the getter Kotlin generates for the property.
     */
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
