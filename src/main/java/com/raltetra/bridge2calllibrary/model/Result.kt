/*
 * Holds one message record decoded by Gson, and adds getter functions so Kotlin code can call
 * getMessage() and the like instead of reading the properties.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    val message: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("receiver_ani")
    val receiverAni: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("message_type")
    val message_type: String
) {
    // The callers read these fields through getter calls.
    @JvmName("messageOf") fun getMessage() = message
    /**
     * Each property already generates a JVM getter with this exact name and signature. JvmName
     * renames the explicit function so the two do not clash.
     */
    @JvmName("message_typeOf") fun getMessage_type() = message_type
    @JvmName("nameOf") fun getName() = name
    @JvmName("receiverAniOf") fun getReceiverAni() = receiverAni
    @JvmName("timestampOf") fun getTimestamp() = timestamp
}
