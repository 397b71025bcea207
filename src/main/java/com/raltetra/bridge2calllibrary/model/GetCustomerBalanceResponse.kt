/*
 * Maps a balance query response from PascalCase JSON keys; every field defaults to null, so absent
 * keys stay null. callingBalance is typed Any, so Gson fills it with whatever JSON shape arrives,
 * such as a string, a Double, or a map.
 */
package com.raltetra.bridge2calllibrary.model

data class GetCustomerBalanceResponse(
    @com.google.gson.annotations.SerializedName("Balance")
    @com.google.gson.annotations.Expose
    var balance: String? = null,

    @com.google.gson.annotations.SerializedName("CallingBalance")
    @com.google.gson.annotations.Expose
    var callingBalance: Any? = null,

    @com.google.gson.annotations.SerializedName("TotalUsage")
    @com.google.gson.annotations.Expose
    var totalUsage: String? = null,

    @com.google.gson.annotations.SerializedName("Quota")
    @com.google.gson.annotations.Expose
    var quota: String? = null,

    @com.google.gson.annotations.SerializedName("ResponseCode")
    @com.google.gson.annotations.Expose
    var responseCode: String? = null,

    @com.google.gson.annotations.SerializedName("ResponseDescription")
    @com.google.gson.annotations.Expose
    var responseDescription: String? = null,

    @com.google.gson.annotations.SerializedName("TransactionID")
    @com.google.gson.annotations.Expose
    var transactionID: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("balanceOf") fun getBalance() = balance
    /**
     * JvmName is needed because these functions would otherwise share a JVM signature with the
     * generated property getters. Java sees them as balanceOf and responseDescriptionOf, while
     * Kotlin code still calls getBalance().
     */
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
