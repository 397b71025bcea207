/*
 * Models one country entry. Every field defaults to an empty string, so a no-argument constructor
 * exists.
 */
package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

data class CountryList(
    var id_country: String = "",
    var country: String = "",
    var country_code_2: String = "",
    var country_code_3: String = "",
    var dail_prefix: String = "",
    var number_length: String = "",
    var country_flag: String = ""

) : Serializable {
    // The callers read these fields through getter calls.
    @JvmName("countryOf") fun getCountry() = country
    /**
     * Each get function is renamed with JvmName because the property's generated getter already
     * holds that JVM name, and the two would clash.
     */
    @JvmName("country_code_2Of") fun getCountry_code_2() = country_code_2
    @JvmName("dail_prefixOf") fun getDail_prefix() = dail_prefix
    @JvmName("id_countryOf") fun getId_country() = id_country
}
