/*
 * Builds a DidServicesViewModel from the activity, account id and max extension, returning it cast
 * to T whatever modelClass requests.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvirix.activities.InCommingDIDActivityMVVM

class DidServicesViewModelFactory(private val inCommingDIDActivityMVVM: InCommingDIDActivityMVVM,private val accountId :String?,
private val maxExtension: String?) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DidServicesViewModel(inCommingDIDActivityMVVM,accountId,maxExtension) as T
    }
}
