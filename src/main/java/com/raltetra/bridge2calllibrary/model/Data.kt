/*
 * Models one message entry of an SMS-send reply, with each property bound to a JSON key through
 * Gson.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("message_type") val messageType: String,
    @field:SerializedName("timestamp") val timestamp: String
)
