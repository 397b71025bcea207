/*
 * Gson model of the reply carrying a customer's rate-plan timestamp, along with the usual response
 * code, description and transaction ID.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Defaults on every field give Gson a no-argument constructor, so absent keys stay null.
 */
data class GetRatePlanTimeStampResponse(
    @Expose
    @SerializedName("RatePlanTimeStamp")
    var ratePlanTimeStamp: String? = null,

    @Expose
    @SerializedName("CustomerID")
    var customerID: String? = null,

    @Expose
    @SerializedName("ResponseCode")
    var responseCode: String? = null,

    @Expose
    @SerializedName("ResponseDescription")
    var responseDescription: String? = null,

    @Expose
    @SerializedName("TransactionID")
    var transactionID: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
