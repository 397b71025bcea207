/*
 * Holds a country-state response; dataList has no Gson annotations and is filled by
 * GetCountryStateDeserializer.
 */
package com.raltetra.bridge2calllibrary.model

data class GetCountryStateResponse(
    @com.google.gson.annotations.SerializedName("response_code")
    @com.google.gson.annotations.Expose
    var responseCode: String? = null,
    var dataList: MutableList<GetCountryStateResponseEntity>? = null
)
