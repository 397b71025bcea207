/*
 * Carries three nullable strings that Gson fills from the JSON keys ResponseCode,
 * ResponseDescription and TransactionID.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and copy use all three fields.
 */
data class SetAccountIVRLanguageResponse(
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
