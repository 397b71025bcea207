/*
 * Creates a SubscriberAccountViewModel bound to the given account settings activity for whatever
 * class is requested, returned through an unchecked cast.
 */
package app.subscriber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.syvirix.activities.MyAccountSettingActivityMVVM

class MyAccountSettingViewModelFactory(private val activity: MyAccountSettingActivityMVVM) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SubscriberAccountViewModel(activity) as T
    }

}
