/*
 * Holds a country lookup response that Gson maps from the snake_case keys in each SerializedName.
 * Every field except responseCode is a list of strings. Expose keeps the fields when Gson is built
 * with excludeFieldsWithoutExposeAnnotation.
 */
package com.raltetra.bridge2calllibrary.model

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor; a key absent from the
 * JSON leaves its field null, not an empty list.
 */
data class GetCountryResponse(
    @com.google.gson.annotations.SerializedName("id_country")
    @com.google.gson.annotations.Expose
    var idCountry: MutableList<String>? = null,

    @com.google.gson.annotations.SerializedName("country")
    @com.google.gson.annotations.Expose
    var country: MutableList<String>? = null,

    @com.google.gson.annotations.SerializedName("country_code_2")
    @com.google.gson.annotations.Expose
    var countryCode2: MutableList<String>? = null,

    @com.google.gson.annotations.SerializedName("country_code_3")
    @com.google.gson.annotations.Expose
    var countryCode3: MutableList<String>? = null,

    @com.google.gson.annotations.SerializedName("dail_prefix")
    @com.google.gson.annotations.Expose
    var dailPrefix: MutableList<String>? = null,

    @com.google.gson.annotations.SerializedName("number_length")
    @com.google.gson.annotations.Expose
    var numberLength: MutableList<String>? = null,

    @com.google.gson.annotations.SerializedName("response_code")
    @com.google.gson.annotations.Expose
    var responseCode: String? = null
)
