/*
 * Holds a country name, a dialing code and a list of SmsRate entries decoded by Gson. Because the
 * class is Serializable, writing an instance also writes every entry in the list, so SmsRate must
 * be serializable too.
 */
package com.raltetra.bridge2calllibrary.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class SMSData(
    @SerializedName("country_name")
    val countryName: String,
    @SerializedName("dialing_code")
    val dialingCode: String,
    @SerializedName("sms_rates")
    val smsRates: ArrayList<SmsRate>
): Serializable {
    // The callers read these fields through getter calls.
    @JvmName("countryNameOf") fun getCountryName() = countryName
    @JvmName("dialingCodeOf") fun getDialingCode() = dialingCode
    @JvmName("smsRatesOf") fun getSmsRates() = smsRates
}
