/*
 * Builds a GetCountryStateResponse from JSON by hand. It reads response_code first, and only for
 * codes "000" or "300" (ignoring case) does it pair the id_country_state and state arrays by index
 * into entities. If id_country_state is absent, or the code is any other value, dataList stays
 * null.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class GetCountryStateDeserializer : JsonDeserializer<GetCountryStateResponse> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GetCountryStateResponse {
        // json must be a non-null JSON object, and response_code must be present; get returns null
        // for a missing key, so asString would throw.
        val jsonObject = json!!.asJsonObject
        val data = GetCountryStateResponse()
        data.responseCode = jsonObject.get("response_code").asString
        if ("000".equals(data.responseCode, true) || "300".equals(data.responseCode, true)) {
            if (jsonObject.has("id_country_state")) {
                val JId = jsonObject.get("id_country_state").asJsonArray
                val JCountry_state = jsonObject.get("state").asJsonArray
                val list = mutableListOf<GetCountryStateResponseEntity>()
                val mCount = JId.size()
                // The loop follows the id array's length, so the state array must be at least as
                // long. For example, ids ["1","2"] with states ["A", null] yield one entity, with
                // id "1".
                for (i in 0 until mCount) {
                    val entity = GetCountryStateResponseEntity()
                    entity.id_country_state = JId[i].asString
                    // Entries whose state is missing or JSON null are skipped
                    if (JCountry_state[i] != null) {
                        if (!JCountry_state[i].isJsonNull) {
                            entity.state = JCountry_state[i].asString
                            list.add(entity)
                        }
                    }
                }
                data.dataList = list
            }
        }

        return data
    }
}
