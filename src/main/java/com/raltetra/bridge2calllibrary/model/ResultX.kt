/*
 * Gson-decoded message record keyed by id, with its message text, type and timestamp held as plain
 * string properties.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.SerializedName

data class ResultX(
    @SerializedName("id")
    val id: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("message_type")
    val messageType: String,
    @SerializedName("timestamp")
    val timestamp: String
)
