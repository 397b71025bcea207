/*
 * Holds a call-recording list reply whose status strings map to capitalised JSON keys; dataList
 * has no key and is filled by GetCallRecordingDeserializer from parallel arrays.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetCallRecordingListResponse(
        var dataList: List<GetRecordingListResponse>? = null,

        @SerializedName("ResponseCode")
        @Expose var responseCode: String? = null,
        @SerializedName("ResponseDescription")
        @Expose var responseDescription: String? = null,
        @SerializedName("TransactionID")
        @Expose var transactionID: String? = null
)
