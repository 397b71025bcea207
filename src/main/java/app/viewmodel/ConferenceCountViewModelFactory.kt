package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity

/** Builds the call history list's ConferenceCountViewModel for the hosting activity. */
class ConferenceCountViewModelFactory(
    private val context: Context,
    private val xmppActivity: XmppActivity?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ConferenceCountViewModel::class.java)) {
            return ConferenceCountViewModel(context, xmppActivity) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class " + modelClass.name)
    }
}
