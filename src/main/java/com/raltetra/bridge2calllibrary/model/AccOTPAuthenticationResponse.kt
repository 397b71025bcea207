package com.raltetra.bridge2calllibrary.model

import l7.a_2
import l7.c_2

/**
 * The first seventeen parameters default to null, but accessToken through NumberLength have no
 * default, so every constructor call must pass those six explicitly, even as null. All values are
 * kept as strings, including NumberLength and AllowSMS, so callers must parse or compare them as
 * text.
 */
data class AccOTPAuthenticationResponse(
    @a_2
    @c_2("CustomerID")
    var customerID: String? = null,

    @a_2
    @c_2("CustomerCode")
    var customerCode: String? = null,

    @a_2
    @c_2("CustomerAccountID")
    var customerAccountID: String? = null,

    @a_2
    @c_2("JabberID")
    var jabberID: String? = null,

    @a_2
    @c_2("JabberPassword")
    var jabberPassword: String? = null,

    @a_2
    @c_2("SIPUserID")
    var sIPUserID: String? = null,

    @a_2
    @c_2("SIPPassword")
    var sIPPassword: String? = null,

    @a_2
    @c_2("ServiceProductName")
    var serviceProductName: String? = null,

    @a_2
    @c_2("ServicePlanName")
    var servicePlanName: String? = null,

    @a_2
    @c_2("SystemProductID")
    var systemProductID: String? = null,

    @a_2
    @c_2("BillingType")
    var billingType: String? = null,

    @a_2
    @c_2("IVRLanguageID")
    var iVRLanguageID: String? = null,

    @a_2
    @c_2("Currency")
    var currency: String? = null,

    @a_2
    @c_2("CreationTime")
    var creationTime: String? = null,

    @a_2
    @c_2("ResponseCode")
    var responseCode: String? = null,

    @a_2
    @c_2("ResponseDescription")
    var responseDescription: String? = null,

    @a_2
    @c_2("TransactionID")
    var transactionID: String? = null,

    @a_2
    @c_2("AccessToken")
    var accessToken: String?,

    @a_2
    @c_2("RefreshToken")
    var refreshToken: String?,

    @a_2
    @c_2("AllowSMS")
    var AllowSMS: String?,

    @a_2
    @c_2("CountryCode")
    var CountryCode: String?,

    @a_2
    @c_2("DialingCode")
    var DialingCode: String?,

    @a_2
    @c_2("NumberLength")
    var NumberLength: String?,
)
