package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeaveGroupResponse(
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
