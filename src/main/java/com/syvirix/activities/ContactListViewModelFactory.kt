/*
 * Builds a ContactListViewModel bound to the given activity for whatever class is requested,
 * casting it unchecked to T.
 */
package com.syvirix.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity

class ContactListViewModelFactory(private var activity: XmppActivity) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ContactListViewModel(activity) as T
    }
}
