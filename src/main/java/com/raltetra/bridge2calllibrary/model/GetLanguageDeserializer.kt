/*
 * Turns a language-list JSON reply into a GetAccountLanguageResponse. The status fields are copied
 * first. The three parallel arrays are zipped by index into GetLanguageResponseEntity items only
 * when the code is "300" (in any case) and an IVRLanguageID array exists.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GetLanguageDeserializer : JsonDeserializer<GetAccountLanguageResponse> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ):
            GetAccountLanguageResponse {
        // A null element throws here. ResponseCode, ResponseDescription and TransactionID must
        // also be present, or get returns null and asString fails.
        val jobject = json!!.asJsonObject

        var responseEntity = GetAccountLanguageResponse()
        responseEntity.responseCode = jobject.get("ResponseCode").asString
        responseEntity.responseDescription = jobject.get("ResponseDescription").asString
        responseEntity.transactionID = jobject.get("TransactionID").asString

        // The language lists are parallel arrays that are only present on a "300" response
        if ("300".equals(responseEntity.responseCode, true) && jobject.has("IVRLanguageID")){

            val IVRLanguageIDArr = jobject.get("IVRLanguageID").asJsonArray
            val LanguageCodeArr = jobject.get("LanguageCode").asJsonArray
            val LanguageArr = jobject.get("Language").asJsonArray

            var dataList: MutableList<GetLanguageResponseEntity> = java.util.ArrayList()
            // IVRLanguageID's length drives the loop, so the other two arrays need at least as
            // many items. For example, ["1","2"], ["en","hi"] and ["English","Hindi"] yield two
            // entities.
            for (i in 0 until IVRLanguageIDArr.size()) {

                val entity = GetLanguageResponseEntity()

                entity.iVRLanguageID = IVRLanguageIDArr.get(i).asString
                entity.languageCode = LanguageCodeArr.get(i).asString
                entity.language = LanguageArr.get(i).asString

                dataList.add(entity)
            }
            responseEntity.dataList = dataList
        }
        return responseEntity
    }
}
