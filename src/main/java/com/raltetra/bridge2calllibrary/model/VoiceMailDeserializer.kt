/*
 * Builds a GetAccountVoiceMailsResponse from a Gson JSON tree by hand instead of by reflection.
 * The three status strings are always copied, and only when the code is "300" and a MessageID key
 * exists does it read thirteen parallel arrays and join them by index into VoiceMailResponseEntity
 * objects stored in dataList.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.ArrayList

class VoiceMailDeserializer : JsonDeserializer<GetAccountVoiceMailsResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GetAccountVoiceMailsResponse {
        // A null element fails here with NullPointerException, and a non-object element makes
        // asJsonObject throw.
        val jsonObject = json!!.asJsonObject
        val r = GetAccountVoiceMailsResponse()
        // A missing key yields null and then a NullPointerException, and a JSON null makes
        // asString throw, so all three status keys are required.
        r.responseCode = jsonObject["ResponseCode"].asString
        r.responseDescription = jsonObject["ResponseDescription"].asString
        r.transactionID = jsonObject["TransactionID"].asString
        // For any other code, or with no MessageID key, dataList keeps whatever the response
        // object starts with.
        if (r.responseCode.equals("300", true) && jsonObject.has("MessageID")) {
            // Each field arrives as a parallel array indexed by message
            val messageIDObj = jsonObject["MessageID"].asJsonArray
            val CreatedEpocTimeObj = jsonObject["CreatedEpocTime"].asJsonArray
            val CreatedTimeObj = jsonObject["CreatedTime"].asJsonArray
            val ReadTimeObj = jsonObject["ReadTime"].asJsonArray
            val UserIDObj = jsonObject["UserID"].asJsonArray
            val DomainObj = jsonObject["Domain"].asJsonArray
            val Caller_Number_Obj = jsonObject["CallerID_Number"].asJsonArray
            val Caller_Name_Obj = jsonObject["CallerID_Name"].asJsonArray
            val Filename_Obj = jsonObject["Filename"].asJsonArray
            val MessageLengthObj = jsonObject["MessageLength"].asJsonArray
            val MessageExpiryDaysObj = jsonObject["MessageExpiryDays"].asJsonArray
            val MessageFlagObj = jsonObject["MessageFlag"].asJsonArray
            val FileSizeObj = jsonObject["FileSize"].asJsonArray
            val histories: MutableList<VoiceMailResponseEntity> = ArrayList()
            // The count comes from MessageID alone, so every other array must be at least as long:
            // with three IDs and two ReadTime entries, j = 2 throws IndexOutOfBoundsException.
            for (j in 0 until messageIDObj.size()) {
                val historyHistory = VoiceMailResponseEntity()
                // asString also accepts JSON numbers, so 42 becomes "42".
                historyHistory.messageID = messageIDObj[j].asString
                historyHistory.createdEpocTime = CreatedEpocTimeObj[j].asString
                historyHistory.createdTime = CreatedTimeObj[j].asString
                historyHistory.readTime = ReadTimeObj[j].asString
                historyHistory.userID = UserIDObj[j].asString
                historyHistory.domain = DomainObj[j].asString
                historyHistory.callerID_Number = Caller_Number_Obj[j].asString
                historyHistory.callerID_Name = Caller_Name_Obj[j].asString
                historyHistory.filename = Filename_Obj[j].asString
                historyHistory.messageLength = MessageLengthObj[j].asString
                historyHistory.messageExpiryDays = MessageExpiryDaysObj[j].asString
                historyHistory.messageFlag = MessageFlagObj[j].asString
                historyHistory.fileSize = FileSizeObj[j].asString
                histories.add(historyHistory)
            }
            r.dataList = histories
        }
        return r
    }
}
