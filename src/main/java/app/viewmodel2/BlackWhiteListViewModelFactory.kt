/*
 * Builds BlackWhiteListViewModel with the activity and start values it needs, since
 * NewInstanceFactory alone can only call a no-argument constructor.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvirix.activities.BlackWhiteListActivityMVVM
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity

 class BlackWhiteListViewModelFactory(private val activity: BlackWhiteListActivityMVVM,
                                                 private val serviceInfo: GetAccountUserServiceInfoResponseEntity?,
                                                 private val serviceName: String,
                                                 private val allowValue: String,
                                                 private val activeValue: String) : ViewModelProvider.NewInstanceFactory()  {
    /**
     * Ignores modelClass and always returns a BlackWhiteListViewModel, so the unchecked cast holds
     * only when that class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BlackWhiteListViewModel(activity, serviceInfo, serviceName, allowValue, activeValue) as T
    }
}
