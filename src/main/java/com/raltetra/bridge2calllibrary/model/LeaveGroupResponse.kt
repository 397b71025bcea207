/*
 * Gson fills three reply strings; because every parameter has a default, a key absent from the
 * JSON stays null.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeaveGroupResponse(
    @Expose
    @SerializedName("ResponseCode")
    var responseCode: String? = null,
    @Expose
    @SerializedName("ResponseDescription")
    var responseDescription: String? = null,
    @Expose
    @SerializedName("TransactionID")
    var transactionID: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    /**
     * JvmName avoids a clash with the property's own JVM getter; Java sees this method as
     * responseDescriptionOf.
     */
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
