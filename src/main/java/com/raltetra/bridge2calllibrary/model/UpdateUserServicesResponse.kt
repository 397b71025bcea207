/*
 * Holds three nullable strings read by Gson and exposes the code and description through explicit
 * functions that return the current property values.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateUserServicesResponse(
    @SerializedName("ResponseCode")
    @Expose
    var responseCode: String? = null,
    @SerializedName("ResponseDescription")
    @Expose
    var responseDescription: String? = null,
    @SerializedName("TransactionID")
    @Expose
    var transactionID: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    /**
     * JvmName renames both functions on the JVM, because the properties already generate
     * getResponseCode and getResponseDescription there.
     */
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
