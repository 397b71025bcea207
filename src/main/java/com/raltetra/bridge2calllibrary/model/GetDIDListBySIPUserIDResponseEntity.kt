/*
 * One DID number entry, made Serializable, with an empty default value.
 */
package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

data class GetDIDListBySIPUserIDResponseEntity(
    var didNumber: String = "",
) : Serializable
