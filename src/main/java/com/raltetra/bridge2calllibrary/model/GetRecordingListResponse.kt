package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

/**
 * Every field defaults to an empty string or false, so an instance can be built with no arguments
 * and filled in later; Serializable allows Java serialization.
 */
data class GetRecordingListResponse(
    var encryptionKey: String = "",
    var transactionID: String = "",
    var strFullResponse: String = "",
    var recordingID: String = "",
    var insertTime: String = "",
    var filename: String = "",
    var createdTime: String = "",
    var recordingLength: String = "",
    var fileSize: String = "",
    var aniNumber: String = "",
    var isDownloaded: Boolean = false,
    var storedFilePath: String = "",
    var userID: String = "",
    var size: String = "",
    // "1" for a recording made today, "0" for an older one (the recordings screen's New / Old)
    var DayTag: String = ""
): Serializable
