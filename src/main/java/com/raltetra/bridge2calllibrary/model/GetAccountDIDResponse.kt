/*
 * Describes a DID lookup reply that Gson decodes into five JSON string arrays plus a response code
 * and description. Every property is nullable and defaults to null, so a key absent from the JSON
 * leaves it null.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAccountDIDResponse(
    @field:SerializedName("DIDNumber")
    @field:Expose
    var didNumber: List<String>? = null,
    @field:SerializedName("AccessNumberID")
    @field:Expose
    var accessNumberID: List<String>? = null,
    @field:SerializedName("StartTime")
    @field:Expose
    var startTime: List<String>? = null,
    @field:SerializedName("Rate")
    @field:Expose
    var rate: List<String>? = null,
    @field:SerializedName("IsBlock")
    @field:Expose
    var isBlock: List<String>? = null,
    @field:SerializedName("ResponseCode")
    @field:Expose
    var responseCode: String? = null,
    @field:SerializedName("ResponseDescription")
    @field:Expose
    var responseDescription: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
