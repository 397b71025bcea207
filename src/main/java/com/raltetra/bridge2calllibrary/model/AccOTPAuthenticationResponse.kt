/*
 * Holds a JSON reply that Gson fills by matching each @SerializedName key to its property. Every
 * value arrives as a nullable String, including the tokens and NumberLength. The getter functions
 * below only return their matching properties, so reading through a function or through the
 * property gives the same value.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Six trailing parameters have no default, so Kotlin callers must pass them and the class gets no
 * no-argument constructor. In either case, a key missing from the JSON leaves its property null.
 */
data class AccOTPAuthenticationResponse(
    @Expose
    @SerializedName("CustomerID")
    var customerID: String? = null,

    @Expose
    @SerializedName("CustomerCode")
    var customerCode: String? = null,

    @Expose
    @SerializedName("CustomerAccountID")
    var customerAccountID: String? = null,

    @Expose
    @SerializedName("JabberID")
    var jabberID: String? = null,

    @Expose
    @SerializedName("JabberPassword")
    var jabberPassword: String? = null,

    @Expose
    @SerializedName("SIPUserID")
    var sIPUserID: String? = null,

    @Expose
    @SerializedName("SIPPassword")
    var sIPPassword: String? = null,

    @Expose
    @SerializedName("ServiceProductName")
    var serviceProductName: String? = null,

    @Expose
    @SerializedName("ServicePlanName")
    var servicePlanName: String? = null,

    @Expose
    @SerializedName("SystemProductID")
    var systemProductID: String? = null,

    @Expose
    @SerializedName("BillingType")
    var billingType: String? = null,

    @Expose
    @SerializedName("IVRLanguageID")
    var iVRLanguageID: String? = null,

    @Expose
    @SerializedName("Currency")
    var currency: String? = null,

    @Expose
    @SerializedName("CreationTime")
    var creationTime: String? = null,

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
    @SerializedName("AccessToken")
    var accessToken: String?,

    @Expose
    @SerializedName("RefreshToken")
    var refreshToken: String?,

    @Expose
    @SerializedName("AllowSMS")
    var AllowSMS: String?,

    @Expose
    @SerializedName("CountryCode")
    var CountryCode: String?,

    @Expose
    @SerializedName("DialingCode")
    var DialingCode: String?,

    @Expose
    @SerializedName("NumberLength")
    var NumberLength: String?,
) {
    // The callers read these fields through getter calls.
    @JvmName("AllowSMSOf") fun getAllowSMS() = AllowSMS
    // Each property already compiles to a JVM getter such as getCountryCode, so a plain function
    // with that name would clash. @JvmName moves these functions to names like CountryCodeOf. Java
    // calls to getCountryCode then reach the property getter, while Kotlin calls reach this
    // function, and both return the same field.
    @JvmName("CountryCodeOf") fun getCountryCode() = CountryCode
    // Only fourteen of the twenty-three properties get such a function. transactionID,
    // accessToken, refreshToken, creationTime, currency, billingType and the three service or
    // product fields are read through their properties alone.
    @JvmName("customerAccountIDOf") fun getCustomerAccountID() = customerAccountID
    @JvmName("customerCodeOf") fun getCustomerCode() = customerCode
    @JvmName("customerIDOf") fun getCustomerID() = customerID
    @JvmName("DialingCodeOf") fun getDialingCode() = DialingCode
    @JvmName("iVRLanguageIDOf") fun getIVRLanguageID() = iVRLanguageID
    @JvmName("jabberIDOf") fun getJabberID() = jabberID
    @JvmName("jabberPasswordOf") fun getJabberPassword() = jabberPassword
    // NumberLength stays the String as received, so any numeric use needs parsing by the caller,
    // which must cope with null or non-numeric text.
    @JvmName("NumberLengthOf") fun getNumberLength() = NumberLength
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
    @JvmName("sIPPasswordOf") fun getSIPPassword() = sIPPassword
    @JvmName("sIPUserIDOf") fun getSIPUserID() = sIPUserID
}
