/*
 * Holds four nullable strings that Gson reads from ResponseCode, ResponseDescription,
 * TransactionID and BinaryData, with BinaryData arriving as text rather than bytes.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a plain class, instances compare by identity.
 */
class UpdateAccountRecordingStatusResponse(
    @SerializedName("ResponseCode")
    @Expose
    var responseCode: String? = null,
    @SerializedName("ResponseDescription")
    @Expose
    var responseDescription: String? = null,
    @SerializedName("TransactionID")
    @Expose
    var transactionID: String? = null,
    @SerializedName("BinaryData")
    @Expose
    var binaryData: String? = null
)
