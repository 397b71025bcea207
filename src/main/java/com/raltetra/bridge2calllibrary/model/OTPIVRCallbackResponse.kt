/*
 * Gson reads ResponseCode and ResponseDescription into nullable strings, which stay null when a
 * key is missing.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPIVRCallbackResponse(
    @Expose
    @SerializedName("ResponseCode")
    var responseCode: String? = null,
    @Expose
    @SerializedName("ResponseDescription")
    var responseDescription: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    /**
     * Renamed for the JVM, since the property already generates getResponseDescription; Java calls
     * responseDescriptionOf.
     */
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
