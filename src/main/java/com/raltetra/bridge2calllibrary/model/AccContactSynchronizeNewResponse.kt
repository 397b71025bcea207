/*
 * Holds a contact-sync reply decoded by Gson: a response code, description and transaction ID as
 * single strings, and one string list per contact field such as names, phones, email and Jabber
 * flag.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so any JSON key that is absent leaves its property null, not
 * an empty list.
 */
data class AccContactSynchronizeNewResponse(
    @SerializedName("ResponseCode")
    @Expose
    var responseCode: String? = null,
    @SerializedName("SubscriberContactID")
    @Expose
    var subscriberContactID: List<String>? = null,
    @SerializedName("FName")
    @Expose
    var fName: List<String>? = null,
    @SerializedName("LName")
    @Expose
    var lName: List<String>? = null,
    @SerializedName("Phone1")
    @Expose
    var phone1: List<String>? = null,
    @SerializedName("JabberID")
    @Expose
    var jabberID: List<String>? = null,
    @SerializedName("Fax")
    @Expose
    var fax: List<String>? = null,
    @SerializedName("Email")
    @Expose
    var email: List<String>? = null,
    @SerializedName("IsJabber")
    @Expose
    var isJabber: List<String>? = null,
    @SerializedName("SubscriberUser")
    @Expose
    var subscriberUser: List<String>? = null,
    @SerializedName("ResponseDescription")
    @Expose
    var responseDescription: String? = null,
    @SerializedName("TransactionID")
    @Expose
    var transactionID: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("jabberIDOf") fun getJabberID() = jabberID
    /**
     * The renamed JVM names keep these functions from clashing with the property getters Kotlin
     * already generates, such as getPhone1(), which would not compile.
     */
    @JvmName("phone1Of") fun getPhone1() = phone1
    @JvmName("subscriberUserOf") fun getSubscriberUser() = subscriberUser
}
