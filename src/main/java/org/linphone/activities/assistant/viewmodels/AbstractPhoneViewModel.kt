package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The phone number fields of the assistant screens: country calling code and number. */
abstract class AbstractPhoneViewModel : ViewModel() {
    val prefix = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val phoneNumberError = MutableLiveData<String>()
    val countryName = MutableLiveData<String>()

    init {
        prefix.value = "+"
        phoneNumber.value = ""
        countryName.value = ""
    }

    /** The number in international form ("+" + prefix digits + number), or "" when incomplete. */
    protected fun internationalNumber(): String {
        val code = prefix.value.orEmpty().trimStart('+')
        val number = phoneNumber.value.orEmpty().filter { it.isDigit() }
        return if (code.isEmpty() || number.isEmpty()) "" else "+$code$number"
    }

    protected fun phoneNumberValid(): Boolean =
        prefix.value.orEmpty().matches(Regex("\\+?[0-9]{1,3}")) &&
            phoneNumber.value.orEmpty().matches(Regex("[0-9 ]{4,}"))
}
