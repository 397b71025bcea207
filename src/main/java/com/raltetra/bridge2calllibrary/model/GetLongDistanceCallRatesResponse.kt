/*
 * Gson model of the long-distance rate lookup reply: a response code, description and transaction
 * ID wrapped around per-column lists of dial codes, descriptions, rates and block-billing values,
 * plus one getter that Kotlin code can call by name.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetLongDistanceCallRatesResponse(
    @Expose
    @SerializedName("ResponseCode")
    var responseCode: String? = null,

    @Expose
    @SerializedName("MasterDialDescriptionID")
    var masterDialDescriptionID: List<String?>? = null,

    @Expose
    @SerializedName("DialCode")
    var dialCode: List<String>? = null,

    @Expose
    @SerializedName("Description")
    var description: List<String>? = null,

    @Expose
    @SerializedName("CallplanRateID")
    var callplanRateID: List<String?>? = null,

    @Expose
    @SerializedName("Rate")
    var rate: List<String>? = null,

    @Expose
    @SerializedName("BlockInit")
    var blockInit: List<String?>? = null,

    @Expose
    @SerializedName("BlockBilling")
    var blockBilling: List<String?>? = null,

    @Expose
    @SerializedName("IsBlock")
    var isBlock: List<String?>? = null,

    @Expose
    @SerializedName("TotalDialCode")
    var totalDialCode: List<String?>? = null,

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
