/*
 * Maps a paged SMS-list JSON reply, whose keys mix snake_case and PascalCase, onto properties
 * through Gson's SerializedName names.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.SerializedName

/**
 * Only totalPages is an Int; page and total_results stay strings, so page must be parsed before it
 * is compared with totalPages.
 */
data class GetSMSListModel(
    @SerializedName("customer_id")
    val customerId: String,
    @SerializedName("page")
    val page: String,
    @SerializedName("receiver_ani")
    val receiverAni: String,
    @SerializedName("ResponseCode")
    val responseCode: String,
    @SerializedName("ResponseDescription")
    val responseDescription: String,
    @SerializedName("results")
    val results: ArrayList<Data>,
    @SerializedName("sender_ani")
    val senderAni: String,
    @SerializedName("total_pages")
    val totalPages: Int,
    @SerializedName("total_results")
    val totalResults: String,
    @SerializedName("TransactionID")
    val transactionID: String,
    @SerializedName("user_id")
    val userId: String
)
