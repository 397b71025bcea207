/*
 * Builds a call-recording list reply from JSON by hand. The three status strings are always read.
 * When the code is 300 and a RecordingID array is present, eight parallel arrays are combined by
 * index, one recording entry per index; otherwise the list is left unset.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GetCallRecordingDeserializer :
        JsonDeserializer<GetCallRecordingListResponse> {
    override fun deserialize(
            json: JsonElement?, typeOfT: Type?,
            context: JsonDeserializationContext?
    ): GetCallRecordingListResponse {
        // A null element fails here with a NullPointerException, and a non-object element makes
        // asJsonObject throw.
        val jsonObject = json!!.asJsonObject
        val data = GetCallRecordingListResponse()

        // Each of these three keys must be present with a string-convertible value: a missing key
        // makes get return null, and the chained call then throws.
        data.responseCode = jsonObject.get("ResponseCode").getAsString()
        data.responseDescription = jsonObject.get("ResponseDescription").getAsString()
        data.transactionID = jsonObject.get("TransactionID").getAsString()
        // Recording details arrive as parallel arrays, one entry per recording
        if ("300".equals(data.responseCode, ignoreCase = true) && jsonObject.has("RecordingID")) {
            // Once RecordingID exists, all seven other arrays are required; any missing key throws.
            val recordingIDs: JsonArray = jsonObject.get("RecordingID").getAsJsonArray()
            val insertTimes: JsonArray = jsonObject.get("InsertTime").getAsJsonArray()
            val userIDs: JsonArray = jsonObject.get("UserID").getAsJsonArray()
            val fileNames: JsonArray = jsonObject.get("FileName").getAsJsonArray()
            val sizes: JsonArray = jsonObject.get("Size").getAsJsonArray()
            val createdTimes: JsonArray = jsonObject.get("CreatedTime").getAsJsonArray()
            val fileSizes: JsonArray = jsonObject.get("FileSize").getAsJsonArray()
            val dayTags: JsonArray = jsonObject.get("DayTag").getAsJsonArray()
            val dataList = ArrayList<GetRecordingListResponse>()
            // RecordingID sets the count, so RecordingID ["a","b"] yields two entries. A shorter
            // sibling array throws IndexOutOfBoundsException at get(i), and extra items in a
            // sibling array are ignored.
            for (i in 0 until recordingIDs.size()) {
                val dataEntity = GetRecordingListResponse()
                val recordingID = recordingIDs.get(i).getAsString()
                dataEntity.recordingID = recordingID
                val insertTime = insertTimes.get(i).getAsString()
                dataEntity.insertTime = insertTime
                val userID = userIDs.get(i).getAsString()
                dataEntity.userID = userID
                val fileName = fileNames.get(i).getAsString()
                dataEntity.filename = fileName
                val size = sizes.get(i).getAsString()
                dataEntity.size = size
                val createdTime = createdTimes.get(i).getAsString()
                dataEntity.createdTime = createdTime
                val fileSize = fileSizes.get(i).getAsString()
                dataEntity.fileSize = fileSize
                dataEntity.DayTag = dayTags.get(i).getAsString()
                dataList.add(dataEntity)
            }
            // dataList is only assigned in this branch, so any other response code leaves it at
            // its default null rather than an empty list.
            data.dataList = dataList
        }
        return data
    }
}
