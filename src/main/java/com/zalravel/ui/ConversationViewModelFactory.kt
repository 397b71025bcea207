/*
 * Returns a new ConversationViewModel built from the context, the optional fragment and the
 * activity for any requested class; the cast to T is unchecked.
 */
package com.zalravel.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConversationViewModelFactory(private val context: Context,
                                   private val fragment: ConversationFragmentMVVM?,
                                   private val xmppActivity: XmppActivity) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ConversationViewModel(context, fragment, xmppActivity) as T
    }
}
