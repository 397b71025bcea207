/*
 * Gson model for one page of SMS receipt results, holding paging counts as strings and the result
 * list, with getters that Kotlin code can call by name.
 */
package com.raltetra.bridge2calllibrary.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Without defaults Gson skips the constructor, so a key absent from the JSON leaves its field null
 * despite the non-null type.
 */
data class GetReceiptListSMSModel(
    @SerializedName("customer_id")
    val customerId: String,
    @SerializedName("page")
    val page: String,
    @SerializedName("ResponseCode")
    val responseCode: String,
    @SerializedName("ResponseDescription")
    val responseDescription: String,
    @SerializedName("results")
    val results: ArrayList<Result>,
    @SerializedName("sender_ani")
    val senderAni: String,
    @SerializedName("total_pages")
    val totalPages: String,
    @SerializedName("total_results")
    val totalResults: String,
    @SerializedName("TransactionID")
    val transactionID: String,
    @SerializedName("useri_d")
    val useriD: String
) {
    // The callers read these fields through getter calls.
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
    @JvmName("resultsOf") fun getResults() = results
}
