package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvirix.activities.ServicesActivityMVVM

// This factory will be used to create instances of ServicesViewModel
class ServicesViewModelFactory(private val servicesActivityMVVM: ServicesActivityMVVM) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always returns a ServicesViewModel whatever modelClass is requested, so it must only be used
     * for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Create ServicesViewModel and pass the required activity instance
        return ServicesViewModel(servicesActivityMVVM) as T
    }
}
