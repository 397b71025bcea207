/*
 * Builds a ContactListViewModel from the given context and activity whatever class is requested,
 * through an unchecked cast.
 */
package app.groupcreate

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity

class ContactListViewModelFactory(private val context: Context, private val activity: XmppActivity?) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ContactListViewModel(context,activity) as T
    }
}
