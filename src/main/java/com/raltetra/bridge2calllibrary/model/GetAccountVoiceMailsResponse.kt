/*
 * Carries a voicemail-list reply: three status strings bound to capitalised JSON keys, and a list
 * of voicemail entries that has no key binding.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAccountVoiceMailsResponse(
        var dataList: List<VoiceMailResponseEntity>? = null,

        @SerializedName("ResponseCode")
        @Expose var responseCode: String? = null,
        @SerializedName("ResponseDescription")
        @Expose var responseDescription: String? = null,
        @SerializedName("TransactionID")
        @Expose var transactionID: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    /**
     * Kotlin already emits getResponseCode and getResponseDescription for these properties, so the
     * explicit functions need different JVM names to avoid a signature clash.
     */
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
}
