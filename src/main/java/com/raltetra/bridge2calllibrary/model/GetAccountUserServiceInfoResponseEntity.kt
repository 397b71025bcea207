/*
 * Describes one service entry as non-null string fields. Gson matches each field on its own name,
 * and Serializable lets instances go through Java serialization.
 */
package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

data class GetAccountUserServiceInfoResponseEntity(
    var service_name: String = "",
    var id_service: String = "",
    var allow: String = "",
    var id_card_service: String = "",
    var active: String = "",
    var service_set: String = "",
    var set_description: String = ""
): Serializable {
    // The callers read these fields through getter calls.
    @JvmName("allowOf") fun getAllow() = allow
    @JvmName("id_card_serviceOf") fun getId_card_service() = id_card_service
    @JvmName("id_serviceOf") fun getId_service() = id_service
    @JvmName("service_nameOf") fun getService_name() = service_name
}
