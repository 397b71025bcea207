/*
 * Holds the sign-up reply that Gson maps by the JSON key named on each field. Every property is
 * nullable and defaults to null, so a key missing from the payload stays null rather than failing
 * the parse.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose as Exposed
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All parameters have defaults, so Gson can build it with no arguments. Expose only matters when
 * Gson is set to skip unannotated fields. Balance is read as an Int.
 */
data class GetAccountSignUpResponse (
    @Exposed @JsonKey("ResponseCode") var responseCode: String?=null,
    @Exposed @JsonKey("ResponseDescription") var responseDescription: String?=null,
    @Exposed @JsonKey("TransactionID") var transactionID: String?=null,
    @Exposed @JsonKey("CustomerID") var customerID: String?=null,
    @Exposed @JsonKey("CustomerCode") var customerCode: String?=null,
    @Exposed @JsonKey("CustomerAccountID") var customerAccountID: String?=null,
    @Exposed @JsonKey("CustomerName") var customerName: String?=null,
    @Exposed @JsonKey("Currency") var currency: String?=null,
    @Exposed @JsonKey("Balance") var balance: Int?=null,
    @Exposed @JsonKey("Email") var email: String?=null,
    @Exposed @JsonKey("MobileNumber") var mobileNumber: String?=null,
    @Exposed @JsonKey("OTP") var otp: String?=null
)
