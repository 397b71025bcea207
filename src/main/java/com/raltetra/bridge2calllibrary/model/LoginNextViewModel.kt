/*
 * Carries mobile number, OTP and login data; all start null.
 */
package com.raltetra.bridge2calllibrary.model

data class LoginNextViewModel(
    var strMobileNumber: String? = null,
    var strOTP: String? = null,
    var strLoginData: String? = null
)
