/*
 * Builds a GetDIDListBySIPUserIDResponse from JSON by hand. It always reads the three header
 * fields. Only when ResponseCode equals "300" (ignoring case) and DIDNumber is present does each
 * array element become one entity in dataList; otherwise dataList is left as constructed.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class GetDIDListBySIPUserIDDeserializer :
    JsonDeserializer<GetDIDListBySIPUserIDResponse> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GetDIDListBySIPUserIDResponse {
        val jsonObject = json!!.asJsonObject
        val data = GetDIDListBySIPUserIDResponse()
        // All three keys must be present with primitive values, because get returns null for a
        // missing key and asString then throws.
        data.responseCode = jsonObject.get("ResponseCode").asString
        data.responseDescription =
            jsonObject.get("ResponseDescription").asString
        data.transactionID = jsonObject.get("TransactionID").asString
        if ("300".equals(data.responseCode, true)) {
            if (jsonObject.has("DIDNumber")) {
                val list = mutableListOf<GetDIDListBySIPUserIDResponseEntity>()
                val JDIDNumber = jsonObject.get("DIDNumber").asJsonArray
                val mCount = JDIDNumber.size()
                for (i in 0 until mCount) {
                    val entity = GetDIDListBySIPUserIDResponseEntity()
                    entity.didNumber = JDIDNumber[i].asString
                    list.add(entity)
                }
                data.dataList = list
            }
        }

        return data
    }
}
