/*
 * Wraps a Gson-decoded list of SMSData entries under the "data" key, together with the response
 * code, description and transaction ID.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.SerializedName

data class SMSRateResponse(
    @SerializedName("data")
    val data: ArrayList<SMSData>,
    @SerializedName("ResponseCode")
    val responseCode: String,
    @SerializedName("ResponseDescription")
    val responseDescription: String,
    @SerializedName("TransactionID")
    val transactionID: String
)
