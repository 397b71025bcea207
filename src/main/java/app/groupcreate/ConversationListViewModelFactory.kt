/*
 * Builds a ConversationListViewModel from the given context whatever class is requested, through
 * an unchecked cast.
 */
package app.groupcreate

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConversationListViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ConversationListViewModel(context) as T
    }
}
