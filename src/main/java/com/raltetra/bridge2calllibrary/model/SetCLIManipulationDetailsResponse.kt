/*
 * Carries two nullable strings that Gson reads from ResponseCode and ResponseDescription.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every default is null, so a key absent from the JSON leaves its field null.
 */
data class SetCLIManipulationDetailsResponse(
    @SerializedName("ResponseCode")
    @Expose
    var responseCode: String? = null,
    @SerializedName("ResponseDescription")
    @Expose
    var responseDescription: String? = null
)
