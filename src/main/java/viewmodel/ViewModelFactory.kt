package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.subscriber.ViewModelBase
import com.syvirix.activities.HistoryDetailActivityMVVM
import com.zalravel.ui.XmppActivity

/** Builds the history detail screen's ViewModelBase for one number. */
class ViewModelFactory(
    private val activity: HistoryDetailActivityMVVM,
    private val number: String,
    private val xmppActivity: XmppActivity,
    private val callLogIds: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ViewModelBase::class.java)) {
            return ViewModelBase(activity, number, xmppActivity, callLogIds) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class " + modelClass.name)
    }
}
