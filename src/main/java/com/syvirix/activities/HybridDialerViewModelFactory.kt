/*
 * Supplies a HybridDialerViewModel built with the given context, unchecked-cast to whatever view
 * model class is requested.
 */
package com.syvirix.activities

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HybridDialerViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HybridDialerViewModel(context) as T
}
