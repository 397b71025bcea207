/*
 * Builds CallForwardingViewModel for ViewModelProvider, passing the activity and the four strings
 * through unchanged.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvirix.activities.CallForwardingActivityMVVM

class CallForwardingViewModelFactory(
    private val callForwardingActivityMVVM: CallForwardingActivityMVVM,
    private val strServiceName: String,
    private val strIdService: String,
    private val strAllow: String,
    private val strConditionalDescription: String
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is not read; the result is always a new CallForwardingViewModel, cast to T
     * without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CallForwardingViewModel(
            callForwardingActivityMVVM,
            strServiceName, strIdService, strAllow, strConditionalDescription
        ) as T
    }
}
