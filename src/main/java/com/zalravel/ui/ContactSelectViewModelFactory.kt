/*
 * Creates a ContactSelectViewModel from the activity and the possibly null list of already chosen
 * jids, whatever class is asked for, cast unchecked to T.
 */
package com.zalravel.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContactSelectViewModelFactory(private val xmppActivity: XmppActivity,
                                    private val existingJids: ArrayList<String>?) : ViewModelProvider.NewInstanceFactory()  {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ContactSelectViewModel(xmppActivity,
            existingJids) as T
    }

}
