package app.entities

import java.io.Serializable

/**
 * id starts at 0 and every string field starts empty.
 */
class ServiceList : Serializable {

    var id:  Int = 0
    var id_subscriber_card_service_data: String = ""
    var number: String = ""
    var ext: String = ""
    var description: String = ""
    private var items: MutableList<Any> = ArrayList()
}
