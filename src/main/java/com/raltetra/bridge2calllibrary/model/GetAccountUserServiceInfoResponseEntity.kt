package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

/**
 * Every field defaults to an empty string, so absent values read as "" rather than null.
 */
data class GetAccountUserServiceInfoResponseEntity(
    var service_name: String = "",
    var id_service: String = "",
    var allow: String = "",
    var id_card_service: String = "",
    var active: String = "",
    var service_set: String = "",
    var set_description: String = ""
): Serializable
