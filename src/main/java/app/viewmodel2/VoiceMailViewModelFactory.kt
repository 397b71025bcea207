/*
 * Builds a VoiceMailViewModel bound to the given activity for ViewModelProvider. modelClass is not
 * checked, so the unchecked cast assumes that type was requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvirix.activities.VoiceMailActivityMVVM

class VoiceMailViewModelFactory(private val voiceMailActivityMVVM: VoiceMailActivityMVVM) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return VoiceMailViewModel(voiceMailActivityMVVM) as T
    }
}
