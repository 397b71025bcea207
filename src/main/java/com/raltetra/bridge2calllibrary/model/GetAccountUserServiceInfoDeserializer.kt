/*
 * Builds a service-info response from raw JSON by hand. It copies the three header strings first.
 * When the response code is 300, it turns seven parallel JSON arrays into a list of per-service
 * entities.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.ArrayList

class GetAccountUserServiceInfoDeserializer : JsonDeserializer<GetAccountUserServiceInfoResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GetAccountUserServiceInfoResponse {
        // A null element fails here. Each get on a missing header key returns null, and reading
        // asString from it then throws.
        val root = json!!.asJsonObject

        val response = GetAccountUserServiceInfoResponse()
        response.responseCode=root.get("ResponseCode").asString
        response.responseDescription=root.get("ResponseDescription").asString
        response.transactionID = root.get("TransactionID").asString

        // Filled only inside the branch below. On any other code, dataList keeps whatever the
        // constructor gave it.
        var listlist = ArrayList<GetAccountUserServiceInfoResponseEntity>()
        // The service lists are only present for response code 300; they are parallel arrays indexed alike
        if ("300".equals(response.responseCode,true) && root.has("SystemServiceID")){

            // All seven keys must be present and be arrays once SystemServiceID exists, or this
            // block throws.
            val SystemServiceID = root.get("SystemServiceID").asJsonArray
            val SystemServiceName = root.get("SystemServiceName").asJsonArray
            val CustomerServiceID = root.get("CustomerServiceID").asJsonArray
            val SetName = root.get("SetName").asJsonArray
            val ServiceAllow = root.get("ServiceAllow").asJsonArray
            val TotalServiceUsed = root.get("TotalServiceUsed").asJsonArray
            val IsActive = root.get("IsActive").asJsonArray

            // The count comes from SystemServiceID alone, so a shorter sibling array throws on
            // get(i). For example, two IDs produce two entities, each taking element i of every
            // array.
            for (i in 0 until SystemServiceID.size()){

                var entity = GetAccountUserServiceInfoResponseEntity()
                entity.service_name = SystemServiceName.get(i).asString
                entity.id_service = SystemServiceID.get(i).asString
                entity.allow = ServiceAllow.get(i).asString
                entity.id_card_service = CustomerServiceID.get(i).asString
                entity.active = IsActive.get(i).asString
                // TotalServiceUsed is stored in service_set and SetName in set_description, which
                // crosses their key names.
                entity.service_set = TotalServiceUsed.get(i).asString
                entity.set_description = SetName.get(i).asString
                listlist.add(entity)
            }

            response.dataList=listlist
        }

        return response
    }
}
