/*
 * Builds a ContactViewModel from the stored context, activity and contact number, casting it to
 * whatever class ViewModelProvider requests.
 */
package com.syvirix.activities

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity

class ContactViewModelFactory(
    private val context: Context,
    private val activity: XmppActivity,
    private val contactNo: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ContactViewModel(context, activity, contactNo) as T
    }
}
