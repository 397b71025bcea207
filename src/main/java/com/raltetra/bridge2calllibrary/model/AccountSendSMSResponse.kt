/*
 * Describes an SMS-send reply that Gson decodes. Each @SerializedName sits on the backing field
 * and maps one JSON key, whether snake_case or PascalCase, onto a camelCase property.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.SerializedName

/**
 * The data key holds a JSON array, and each element decodes into one Data entry.
 */
data class AccountSendSMSResponse(
    @field:SerializedName("customer_id") val customerId: String,
    @field:SerializedName("data") val data: ArrayList<Data>,
    @field:SerializedName("receiver_ani") val receiverAni: String,
    @field:SerializedName("ResponseCode") val responseCode: String,
    @field:SerializedName("ResponseDescription") val responseDescription: String,
    @field:SerializedName("sender_ani") val senderAni: String,
    @field:SerializedName("TransactionID") val transactionID: String,
    @field:SerializedName("user_id") val userId: String
)
