/*
 * Lets ViewModelProvider build a CountryListViewModel with a Context, returning that type for
 * whatever modelClass is requested.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CountryListViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CountryListViewModel(context) as T
    }
}
