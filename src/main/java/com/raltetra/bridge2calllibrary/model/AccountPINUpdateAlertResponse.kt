/*
 * Holds a short JSON reply that Gson fills from the ResponseCode, ResponseDescription and
 * TransactionID keys, and that can also pass through Java serialization.
 */
package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and keys
 * absent from the JSON leave their property null.
 */
class AccountPINUpdateAlertResponse(
    @Expose
    @SerializedName("ResponseCode")
    var responseCode: String? = null,

    @Expose
    @SerializedName("ResponseDescription")
    var responseDescription: String? = null,

    @Expose
    @SerializedName("TransactionID")
    var transactionID: String? = null
) : Serializable {
    // The callers read these fields through getter calls.
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
