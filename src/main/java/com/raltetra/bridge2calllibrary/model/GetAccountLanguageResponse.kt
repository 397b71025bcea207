package com.raltetra.bridge2calllibrary.model

import java.io.Serializable
import l7.a_2
import l7.c_2

/**
 * Being Serializable, this needs dataList's elements to be serializable too; dataList alone lacks
 * annotations.
 */
data class GetAccountLanguageResponse(
    var dataList: List<GetLanguageResponseEntity>? = null,
    @a_2
    @c_2("ResponseCode")
    var responseCode: String? = null,

    @a_2
    @c_2("ResponseDescription")
    var responseDescription: String? = null,

    @a_2
    @c_2("TransactionID")
    var transactionID: String? = null
) :Serializable
