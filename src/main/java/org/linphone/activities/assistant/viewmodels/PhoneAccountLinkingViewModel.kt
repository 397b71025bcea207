package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** Links a phone number to the default account; see NO_ACCOUNT_SERVER. Skipping is allowed. */
class PhoneAccountLinkingViewModel : AbstractPhoneViewModel() {
    val username = MutableLiveData<String>()
    val allowSkip = MutableLiveData<Boolean>()
    val waitForServerAnswer = MutableLiveData<Boolean>()
    val linkEnabled = MediatorLiveData<Boolean>()

    /** Set when the user chose not to link a number. */
    val skipped = MutableLiveData<Boolean>()

    init {
        allowSkip.value = true
        waitForServerAnswer.value = false
        linkEnabled.value = false
        for (field in listOf(prefix, phoneNumber)) {
            linkEnabled.addSource(field) { linkEnabled.value = phoneNumberValid() }
        }
    }

    fun link() {
        if (!phoneNumberValid()) return
        phoneNumberError.value = NO_ACCOUNT_SERVER
    }

    fun skip() {
        skipped.value = true
    }
}
