/*
 * Maps a voicemail-settings reply into nullable strings through Gson, including the permission
 * flags, which stay as text rather than booleans.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The flags are String?, so Gson keeps each JSON value as text and callers must compare the
 * strings themselves. A missing key stays null because the all-default parameters give Gson a
 * no-arg constructor.
 */
data class GetAccountVoiceMailSettingsResponse(
    @Expose
    @SerializedName("IsAllowVoiceMail")
    var isAllowVoiceMail: String? = null,

    @Expose
    @SerializedName("AllowEmailNotification")
    var allowEmailNotification: String? = null,

    @Expose
    @SerializedName("AllowAttachment")
    var allowAttachment: String? = null,

    @Expose
    @SerializedName("Email")
    var email: String? = null,

    @Expose
    @SerializedName("ResponseCode")
    var responseCode: String? = null,

    @Expose
    @SerializedName("ResponseDescription")
    var responseDescription: String? = null,

    @Expose
    @SerializedName("TransactionID")
    var transactionID: String? = null
)
