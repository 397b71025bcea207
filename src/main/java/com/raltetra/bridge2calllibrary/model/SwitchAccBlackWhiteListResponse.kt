/*
 * Holds a nullable response code, description and transaction ID read by Gson.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * transactionID is private, so only Gson's reflection writes it and outside code cannot read it.
 */
class SwitchAccBlackWhiteListResponse(
    @SerializedName("ResponseCode")
    @Expose
    var responseCode: String? = null,
    @SerializedName("ResponseDescription")
    @Expose
    var responseDescription: String? = null,
    @SerializedName("TransactionID")
    @Expose
    private var transactionID: String? = null
)
