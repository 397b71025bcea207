/*
 * Builds a GetDIDStateBySIPUserIDResponse from a JSON object by hand. It copies three header
 * strings and, for response code 300, combines four parallel arrays into state entries. For any
 * other code, or when CountryStateID is absent, dataList stays null.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GetDIDStateBySIPUserIDDeserializer : JsonDeserializer<GetDIDStateBySIPUserIDResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GetDIDStateBySIPUserIDResponse {

        // A null element or a non-object element throws here instead of giving an empty response.
        val jsonObject = json!!.asJsonObject

        val response = GetDIDStateBySIPUserIDResponse()

        // Each header key must be present and primitive, because a missing key returns null and
        // asString then throws.
        response.responseCode = jsonObject["ResponseCode"].asString
        response.responseDescription = jsonObject["ResponseDescription"].asString
        response.transactionID = jsonObject["TransactionID"].asString

        // The comparison ignores case, so only code 300 leads to parsing the list.
        when {
            "300".equals(
                response.responseCode,
                true
            ) -> if (jsonObject.has("CountryStateID")) {
                val countryStateIDJsonArray = jsonObject["CountryStateID"].asJsonArray
                val stateNameJsonArray = jsonObject["StateName"].asJsonArray
                val stateCodeJsonArray = jsonObject["StateCode"].asJsonArray
                val countryNameJsonArray = jsonObject["CountryName"].asJsonArray

                val dataList: MutableList<GetDIDStateBySIPUserIDResponseEntity> = ArrayList()

                // CountryStateID sets the count. For example, three IDs read indexes 0 to 2 of the
                // other arrays, so each of those must be at least as long.
                for (i in 0 until countryStateIDJsonArray.size()) {
                    val _dataList = GetDIDStateBySIPUserIDResponseEntity()

                    val country_state_id = countryStateIDJsonArray[i].asString
                    _dataList.countryStateID = country_state_id

                    val state_name = stateNameJsonArray[i].asString
                    _dataList.stateName = state_name

                    val state_code = stateCodeJsonArray[i].asString
                    _dataList.stateCode = state_code

                    val country_name = countryNameJsonArray[i].asString
                    _dataList.countryName = country_name

                    dataList.add(_dataList)
                }

                response.dataList = dataList
            }
        }

        return response

    }
}
