/*
 * One state row built from index-aligned arrays; every field starts empty until the deserializer
 * sets it.
 */
package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

data class GetDIDStateBySIPUserIDResponseEntity(
    var countryStateID: String = "",
    var stateName: String = "",
    var stateCode: String = "",
    var countryName: String = ""
) : Serializable
