/*
 * Builds GroupCreateViewModel instances bound to the given XmppActivity for ViewModelProvider,
 * whatever model class is requested.
 */
package app.groupcreate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity

class GroupCreateViewModelFactory(
    private val activity: XmppActivity
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GroupCreateViewModel(activity) as T
    }
}
