/*
 * Holds a reply saying whether CLI manipulation is allowed, keeping that flag as a raw string
 * beside the response code and description.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetCLIManipulationDetailsResponse(

    @SerializedName("ResponseCode")
    @Expose var responseCode: String? = null,

    @SerializedName("ResponseDescription")
    @Expose var responseDescription: String? = null,

    @SerializedName("AllowCLIManipulation")
    @Expose var allowCLIManipulation: String? = null
)
