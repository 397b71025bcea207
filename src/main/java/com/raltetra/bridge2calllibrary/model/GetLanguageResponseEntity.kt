/*
 * A Serializable row for one language option, and each field defaults to an empty string.
 */
package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

data class GetLanguageResponseEntity(
    var iVRLanguageID: String = "",
    var languageCode: String = "",
    var language: String = ""

) : Serializable
