/*
 * Creates a VoiceMailViewModel holding the given context for any requested ViewModel class,
 * returned through an unchecked cast.
 */
package app.subscriber

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VoiceMailViewModelFactory(private val context: Context) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VoiceMailViewModel(context) as T
    }
}
