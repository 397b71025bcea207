/*
 * Builds a ConferenceDetailsViewModel from the stored context and activity for every requested
 * class, ignoring modelClass and casting unchecked to T.
 */
package com.zalravel.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val context: Context,
                               private val xmppActivity: XmppActivity) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ConferenceDetailsViewModel(context, xmppActivity) as T
    }
}
