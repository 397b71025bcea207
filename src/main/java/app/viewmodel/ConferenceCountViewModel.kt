package app.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity

/**
 * Backs the call history list (call_log_list_mvvm). It counts the stored call logs, shows the
 * list or the empty-state title accordingly, and tells the screen when the list must be reloaded
 * from the database (listChanged) or when a running selection must end (finishActionModeEvent).
 */
class ConferenceCountViewModel(
    private val context: Context,
    private val xmppActivity: XmppActivity?
) : ViewModel() {

    val listVisibility = MutableLiveData<Int>()
    val titleVisibility = MutableLiveData<Int>()
    val listChanged = MutableLiveData<Boolean>()
    val finishActionModeEvent = MutableLiveData<Boolean>()

    private var callLogCount = 0

    init {
        setCallLogCount(DatabaseBackend.getInstance(context).countCallLogs())
    }

    /** Re-counts the call logs, marks them read and asks the screen to refill its list. */
    fun reloadCallLogs() {
        val database = DatabaseBackend.getInstance(context)
        setCallLogCount(database.countCallLogs())
        database.markCallLogsRead()
        listChanged.value = true
    }

    /** Shows the list when there is at least one call log, else the empty-state title. */
    fun setCallLogCount(count: Int) {
        callLogCount = count
        listVisibility.value = if (count > 0) View.VISIBLE else View.GONE
        titleVisibility.value = if (count > 0) View.GONE else View.VISIBLE
    }

    fun getCallLogCount(): Int = callLogCount

    /** Opening an entry ends any running multiple selection. */
    fun onItemClicked() {
        finishActionModeEvent.value = true
        finishActionModeEvent.value = false
    }
}
