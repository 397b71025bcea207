package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

/**
 * Implements java.io.Serializable, and every field, numeric ones included, is a string that
 * defaults to empty.
 */
data class CountryList(
    var id_country: String = "",
    var country: String = "",
    var country_code_2: String = "",
    var country_code_3: String = "",
    var dail_prefix: String = "",
    var number_length: String = "",
    var country_flag: String = ""

) : Serializable
