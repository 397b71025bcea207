/*
 * Gson maps the account feature-code reply onto these fields, and any key missing from the JSON
 * leaves its field null.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Feature code names and their values arrive as two separate lists, and nothing here pairs them or
 * checks that their lengths match.
 */
data class GetAccountFeatureCodesResponse(

    @Expose
    @SerializedName("ResponseCode")
    var responseCode: String? = null,

    @Expose
    @SerializedName("SystemFeatureCodeName")
    var systemFeatureCodeName: List<String>? = null,

    @Expose
    @SerializedName("FeatureCodeValue")
    var featureCodeValue: List<String>? = null,

    @Expose
    @SerializedName("ResponseDescription")
    var responseDescription: String? = null,

    @Expose
    @SerializedName("TransactionID")
    var transactionID: String? = null
)
