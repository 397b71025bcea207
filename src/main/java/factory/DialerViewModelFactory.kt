package factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity
import com.zalravel.ui.dialpad.DialerViewModel2

/** Builds the dial pad's DialerViewModel2 for the hosting activity. */
class DialerViewModelFactory(
    private val context: Context,
    private val xmppActivity: XmppActivity
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DialerViewModel2::class.java)) {
            return DialerViewModel2(context, xmppActivity) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class " + modelClass.name)
    }
}
