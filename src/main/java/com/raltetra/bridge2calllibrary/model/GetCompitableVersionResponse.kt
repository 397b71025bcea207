/*
 * Carries server and client version strings with the usual status code, description and
 * transaction ID; as a plain class, not a data class, it gets no generated equals, hashCode or
 * toString.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetCompitableVersionResponse(
        @SerializedName("ServerVersion")
        @Expose
        var serverVersion: String? = null,

        @SerializedName("ClientVersion")
        @Expose
        var clientVersion: String? = null,

        @SerializedName("ResponseCode")
        @Expose
        var responseCode: String? = null,

        @SerializedName("ResponseDescription")
        @Expose
        var responseDescription: String? = null,

        @SerializedName("TransactionID")
        @Expose
        var transactionID: String? = null
)
