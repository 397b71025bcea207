/*
 * Holds a country lookup reply: the usual three status strings under capitalised keys, plus the
 * dialing code read from the snake-case key dialing_code.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetCountryByNumberResponse(
        @SerializedName("ResponseCode")
        @Expose var responseCode: String? = null,
        @SerializedName("ResponseDescription")
        @Expose var responseDescription: String? = null,
        @SerializedName("TransactionID")
        @Expose var transactionID: String? = null,
        @SerializedName("dialing_code")
        @Expose var dialingCode: String? = null
)
