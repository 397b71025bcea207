/*
 * Carries three mutable nullable strings that Gson maps from ResponseCode, ResponseDescription and
 * TransactionID.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Instances compare by identity, not by field values.
 */
class UpdateUserForwardingTypeResponse(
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
