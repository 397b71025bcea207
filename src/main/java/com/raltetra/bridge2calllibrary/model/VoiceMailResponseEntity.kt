/*
 * Holds one voicemail, with every server field kept as a string, plus two flags for local state.
 */
package com.raltetra.bridge2calllibrary.model

data class VoiceMailResponseEntity(
    var messageID: String? = null,
    var createdEpocTime: String? = null,
    var createdTime: String? = null,
    var readTime: String? = null,
    var userID: String? = null,
    var domain: String? = null,
    var callerID_Number: String? = null,
    var callerID_Name: String? = null,
    var filename: String? = null,
    var messageLength: String? = null,
    var messageExpiryDays: String? = null,
    var messageFlag: String? = null,
    var fileSize: String? = null,
    val storedFilePath: String? = null,
    var isShow: Boolean = false,
    var isDownloaded:Boolean=false
)
