/*
 * Builds SubscriberAccountViewModel from the given activity for ViewModelProvider, casting it to
 * the requested type without reading modelClass.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvirix.activities.SubscriberAccountMVVM

class SubscriberAccountViewModelFactory(private val activity: SubscriberAccountMVVM) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SubscriberAccountViewModel(activity) as T
    }
}
