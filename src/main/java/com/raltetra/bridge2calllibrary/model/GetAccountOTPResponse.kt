package com.raltetra.bridge2calllibrary.model

import l7.a_2
import l7.c_2

/**
 * Every field is nullable and null by default; the OTP itself is held in oTP.
 */
data class GetAccountOTPResponse(

    @a_2
    @c_2("ResponseCode")
    var responseCode: String? = null,

    @a_2
    @c_2("OTP")
    var oTP: String? = null,

    @a_2
    @c_2("ResponseDescription")
    var responseDescription: String? = null,

    @a_2
    @c_2("TransactionID")
    var transactionID: String? = null
)
