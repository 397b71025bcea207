/*
 * Creates LoginViewModel with the context, activity, account number and initial PIN it was given,
 * because that constructor needs arguments; modelClass is ignored and the result is cast
 * unchecked.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity

class LoginViewModelFactory(
    private val context: Context,
    private val xmppActivity: XmppActivity,
    private val accountId: String?,
    private val pinNumber: String?
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LoginViewModel(context, xmppActivity, accountId, pinNumber) as T
    }
}
