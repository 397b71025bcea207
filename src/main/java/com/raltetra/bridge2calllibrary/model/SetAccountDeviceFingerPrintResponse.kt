/*
 * Holds the JSON reply to an account device fingerprint request, in which IsDeviceChange is read
 * as a nullable number and the other fields as nullable strings. All defaults are null, so Kotlin
 * generates a no-arg constructor.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SetAccountDeviceFingerPrintResponse (

    @SerializedName("IsDeviceChange")
    @Expose
    var isDeviceChange: Int? = null,
    @SerializedName("RatePlanTimeStamp")
    @Expose
    var ratePlanTimeStamp: String? = null,
    @SerializedName("ResponseCode")
    @Expose
    var responseCode: String? = null,
    @SerializedName("ResponseDescription")
    @Expose
    var responseDescription: String? = null,
    @SerializedName("TransactionID")
    @Expose
    var transactionID: String? = null

)
