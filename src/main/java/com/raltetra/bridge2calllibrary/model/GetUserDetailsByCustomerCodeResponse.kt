/*
 * Holds the parsed reply to a user-details lookup by customer code, filled from JSON by Gson. Each
 * key named in @SerializedName fills one property, and all but the response code, description and
 * transaction ID arrive as string lists. The get-prefixed functions return those same property
 * values under distinct JVM names.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetUserDetailsByCustomerCodeResponse(
    @Expose
    @SerializedName("UserID")
    var userID: List<String>? = null,
    @Expose
    @SerializedName("CallerID")
    var callerID: List<String>? = null,
    @Expose
    @SerializedName("InternalCallerName")
    var internalCallerName: List<String>? = null,
    @Expose
    @SerializedName("OutboundCallerID")
    var outboundCallerID: List<String>? = null,
    @Expose
    @SerializedName("OutboundCallerName")
    var outboundCallerName: List<String>? = null,
    @Expose
    @SerializedName("Password")
    var password: List<String>? = null,
    @Expose
    @SerializedName("SecurePIN")
    var securePIN: List<String>? = null,
    @Expose
    @SerializedName("MaxRingoutTime")
    var maxRingoutTime: List<String>? = null,
    @Expose
    @SerializedName("Capacity")
    var capacity: List<String>? = null,
    @Expose
    @SerializedName("Recording")
    var recording: List<String>? = null,
    @Expose
    @SerializedName("CodecType")
    var codecType: List<String>? = null,
    @Expose
    @SerializedName("SIPFwdType")
    var sIPFwdType: List<String>? = null,
    @Expose
    @SerializedName("IsAllowVoiceMail")
    var isAllowVoiceMail: List<String>? = null,
    @Expose
    @SerializedName("AllowEmailNotification")
    var allowEmailNotification: List<String>? = null,
    @Expose
    @SerializedName("AllowAttachment")
    var allowAttachment: List<String>? = null,
    @Expose
    @SerializedName("Email")
    var email: List<String>? = null,
    @Expose
    @SerializedName("CustomGreeting")
    var customGreeting: List<String>? = null,
    @Expose
    @SerializedName("SimultaneousMinBalance")
    var simultaneousMinBalance: List<String>? = null,
    @Expose
    @SerializedName("DoNotDisturb")
    var doNotDisturb: List<String>? = null,
    @Expose
    @SerializedName("Language")
    var language: List<String>? = null,
    @Expose
    @SerializedName("SIPTrunkType")
    var sIPTrunkType: List<String>? = null,
    @Expose
    @SerializedName("AllowBarging")
    var allowBarging: List<String>? = null,
    @Expose
    @SerializedName("EnableAnonymousCall")
    var enableAnonymousCall: List<String>? = null,
    @Expose
    @SerializedName("ExtDialRule")
    var extDialRule: List<String>? = null,
    @Expose
    @SerializedName("TotalCalls")
    var totalCalls: List<String>? = null,
    @Expose
    @SerializedName("ResponseCode")
    var responseCode: String? = null,
    @Expose
    @SerializedName("ResponseDescription")
    var responseDescription: String? = null,
    @Expose
    @SerializedName("TransactionID")
    var transactionID: String? = null,
    @Expose
    @SerializedName("IP")
    var strIP: List<String>? = null,
    @Expose
    @SerializedName("Subnet")
    var Subnet: List<String>? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("allowAttachmentOf") fun getAllowAttachment() = allowAttachment
    // Each property already compiles to a JVM getter with this exact name, so without @JvmName the
    // two would clash and the class would not compile. Kotlin code still calls getAllowBarging(),
    // while Java code sees allowBargingOf(). The result is the property's own list reference, or
    // null when the key was absent.
    @JvmName("allowBargingOf") fun getAllowBarging() = allowBarging
    @JvmName("allowEmailNotificationOf") fun getAllowEmailNotification() = allowEmailNotification
    @JvmName("callerIDOf") fun getCallerID() = callerID
    @JvmName("capacityOf") fun getCapacity() = capacity
    @JvmName("codecTypeOf") fun getCodecType() = codecType
    @JvmName("customGreetingOf") fun getCustomGreeting() = customGreeting
    @JvmName("doNotDisturbOf") fun getDoNotDisturb() = doNotDisturb
    @JvmName("emailOf") fun getEmail() = email
    @JvmName("enableAnonymousCallOf") fun getEnableAnonymousCall() = enableAnonymousCall
    @JvmName("extDialRuleOf") fun getExtDialRule() = extDialRule
    @JvmName("internalCallerNameOf") fun getInternalCallerName() = internalCallerName
    @JvmName("languageOf") fun getLanguage() = language
    @JvmName("maxRingoutTimeOf") fun getMaxRingoutTime() = maxRingoutTime
    @JvmName("outboundCallerIDOf") fun getOutboundCallerID() = outboundCallerID
    @JvmName("outboundCallerNameOf") fun getOutboundCallerName() = outboundCallerName
    @JvmName("passwordOf") fun getPassword() = password
    @JvmName("recordingOf") fun getRecording() = recording
    // Unlike most getters here, this one returns a single nullable String, matching the scalar
    // JSON value; the description and transaction ID below behave the same way.
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
    @JvmName("sIPFwdTypeOf") fun getSIPFwdType() = sIPFwdType
    @JvmName("sIPTrunkTypeOf") fun getSIPTrunkType() = sIPTrunkType
    @JvmName("securePINOf") fun getSecurePIN() = securePIN
    @JvmName("simultaneousMinBalanceOf") fun getSimultaneousMinBalance() = simultaneousMinBalance
    // strIP is filled from the JSON key "IP", so this getter's name does not match the key on the
    // wire.
    @JvmName("strIPOf") fun getStrIP() = strIP
    // The capitalised property Subnet still gets a JVM getter named getSubnet, so the rename to
    // SubnetOf is needed here too.
    @JvmName("SubnetOf") fun getSubnet() = Subnet
    @JvmName("totalCallsOf") fun getTotalCalls() = totalCalls
    @JvmName("userIDOf") fun getUserID() = userID
}
