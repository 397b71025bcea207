/*
 * Holds one JSON response with an access token, response code, description and transaction ID.
 * Gson maps each capitalised JSON key onto its camel-case property.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    @SerializedName("AccessToken")
    val accessToken: String,
    @SerializedName("ResponseCode")
    val responseCode: String,
    @SerializedName("ResponseDescription")
    val responseDescription: String,
    @SerializedName("TransactionID")
    val transactionID: String
)
