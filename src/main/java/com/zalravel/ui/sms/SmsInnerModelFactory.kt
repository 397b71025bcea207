/*
 * Ignores the requested class and always builds an SMSInnerModel from the stored context and
 * receiverANI, with an unchecked cast to T.
 */
package com.zalravel.ui.sms

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SmsInnerModelFactory(private val context: Context,private var receiverANI: String)  : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SMSInnerModel(context,receiverANI) as T
    }
}
