/*
 * The factory returns a CallChatVideoViewModel built from the given context and activity for any
 * requested class, unchecked-cast to T.
 */
package app.callchat

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zalravel.ui.XmppActivity

class CallChatVideoViewModelFactory(private val context: Context,
private val xmppActivity: XmppActivity
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CallChatVideoViewModel(context, xmppActivity) as T
    }


}
