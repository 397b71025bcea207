/*
 * Ignores the requested class and always returns a new SendSmsViewModel built with the stored
 * context, cast unchecked to T.
 */
package com.zalravel.ui.sms

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SmsViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SendSmsViewModel(context) as T
    }
}
