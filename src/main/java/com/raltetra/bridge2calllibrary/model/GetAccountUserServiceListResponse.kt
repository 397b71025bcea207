/*
 * Maps a service-list reply in which each service field arrives as its own string list, alongside
 * the response code, description and transaction ID.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, and any
 * absent key stays null. The key ServiceExtesion must match the JSON letter for letter, but
 * renaming the property alone is harmless.
 */
data class GetAccountUserServiceListResponse(
    @Expose
    @SerializedName("CustomerServiceDataID")
    var customerServiceDataID: MutableList<String>? = null,
    @Expose
    @SerializedName("ServiceNumber")
    var serviceNumber: MutableList<String>? = null,
    @Expose
    @SerializedName("ServiceExtesion")
    var serviceExtesion: MutableList<String>? = null,
    @Expose
    @SerializedName("Description")
    var description: MutableList<String>? = null,
    @Expose
    @SerializedName("AccessNumber")
    var accessNumber: MutableList<String>? = null,
    @Expose
    @SerializedName("ResponseCode")

    var responseCode: String? = null,
    @Expose
    @SerializedName("ResponseDescription")

    var responseDescription: String? = null,
    @Expose
    @SerializedName("TransactionID")
    var transactionID: String? = null,
)
