/*
 * One state row pairing id_country_state with state, both defaulting to empty strings.
 */
package com.raltetra.bridge2calllibrary.model

data class GetCountryStateResponseEntity(
    var id_country_state: String = "",
    var state: String = ""
)
