/*
 * Every property is nullable and defaults to null, so Kotlin generates a no-arg constructor and
 * any JSON key that is absent stays null. Expose only takes effect on a Gson instance set to
 * exclude unannotated fields.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SendSMSResponse (
    @SerializedName("ResponseCode")
    @Expose
    var responseCode: String? = null,
    @SerializedName("ResponseDescription")
    @Expose
    var responseDescription: String? = null,
    @SerializedName("SMSID")
    @Expose
    var SMSID: String? = null,
    @SerializedName("ToNumber")
    @Expose
    var ToNumber: String? = null
)
