package com.raltetra.bridge2calllibrary.model

import l7.a_2
import l7.c_2

/**
 * Names and values are separate nullable lists; nothing here ties them together or checks they
 * match in length.
 */
data class GetAccountFeatureCodesResponse(

    @a_2
    @c_2("ResponseCode")
    var responseCode: String? = null,

    @a_2
    @c_2("SystemFeatureCodeName")
    var systemFeatureCodeName: List<String>? = null,

    @a_2
    @c_2("FeatureCodeValue")
    var featureCodeValue: List<String>? = null,

    @a_2
    @c_2("ResponseDescription")
    var responseDescription: String? = null,

    @a_2
    @c_2("TransactionID")
    var transactionID: String? = null
)
