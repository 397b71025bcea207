package com.raltetra.bridge2calllibrary.model

import java.io.Serializable

import l7.a_2
import l7.c_2

/**
 * Not a data class, so equals compares identity; Serializable permits Java serialization.
 */
class AccountPINUpdateAlertResponse(
    @a_2
    @c_2("ResponseCode")
    var responseCode: String? = null,

    @a_2
    @c_2("ResponseDescription")
    var responseDescription: String? = null,

    @a_2
    @c_2("TransactionID")
    var transactionID: String? = null
) : Serializable
