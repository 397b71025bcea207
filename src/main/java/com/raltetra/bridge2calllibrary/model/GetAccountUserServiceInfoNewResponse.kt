/*
 * Gson maps the service-info payload straight into parallel lists, without the entity list the
 * custom deserializer builds. Index i of each list describes one service. Callers must pair the
 * lists by position, and any absent key stays null.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose as Exposed
import com.google.gson.annotations.SerializedName as JsonKey

data class GetAccountUserServiceInfoNewResponse (
    @Exposed @JsonKey("SystemServiceID") var systemServiceID: List<String>?=null,
    @Exposed @JsonKey("SystemServiceName") var systemServiceName: List<String>?=null,
    @Exposed @JsonKey("CustomerServiceID") var customerServiceID: List<String>?=null,
    @Exposed @JsonKey("SetName") var setName: List<String>?=null,
    @Exposed @JsonKey("ServiceAllow") var serviceAllow: List<String>?=null,
    @Exposed @JsonKey("TotalServiceUsed") var totalServiceUsed: List<String>?=null,
    @Exposed @JsonKey("IsActive") var isActive: List<String>?=null,
    @Exposed @JsonKey("ResponseCode") var responseCode: String?=null,
    @Exposed @JsonKey("ResponseDescription") var responseDescription: String?=null,
    @Exposed @JsonKey("TransactionID") var transactionID: String?=null
)
