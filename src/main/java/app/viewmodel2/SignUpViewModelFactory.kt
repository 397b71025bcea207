/*
 * Builds a SignUpViewModel from the context and country code, returning it cast to T whatever
 * modelClass requests.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SignUpViewModelFactory(private val context: Context, private val countryCode: String?) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignUpViewModel(context, countryCode) as T
    }
}
