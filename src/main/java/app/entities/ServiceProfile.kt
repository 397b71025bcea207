/*
 * A Serializable holder for one service entry's name, identifiers, flags and set description, all
 * defaulting to empty strings.
 */
package app.entities

import java.io.Serializable

class ServiceProfile : Serializable {
        var service_name: String = ""
        var id_service: String = ""
        var allow: String = ""
        var id_card_service: String = ""
        var active: String = ""
        var service_set: String = ""
        var set_description: String = ""
        private var items: MutableList<Any> = ArrayList()
}
