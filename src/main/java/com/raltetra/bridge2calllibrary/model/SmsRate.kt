/*
 * Maps seven JSON keys through Gson onto read-only strings, so numeric-looking values such as rate
 * and message_length stay text for callers to parse.
 */
package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Implementing Serializable allows whole instances to go through Java object serialization.
 */
data class SmsRate(
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("isblock")
    val isblock: String,
    @SerializedName("mccmnc")
    val mccmnc: String,
    @SerializedName("message_length")
    val messageLength: String,
    @SerializedName("rate")
    val rate: String,
    @SerializedName("total_mccmnc")
    val totalMccmnc: String
):Serializable
