/*
 * Creates a SubscriberAccountViewModel2 bound to the given settings activity for any requested
 * ViewModel class, cast unchecked to T.
 */
package app.subscriber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.syvirix.activities.ActivitySettingMVVM

class SettingViewModelFactory(private val activity: ActivitySettingMVVM) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SubscriberAccountViewModel2(activity) as T
    }

}
