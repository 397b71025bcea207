package org.linphone.activities.assistant.viewmodels

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication

/**
 * Remote provisioning: the URL of a config file the core applies at its next start ([misc]
 * config-uri of the core's config).
 */
class RemoteProvisioningViewModel : ViewModel() {
    val urlToFetch = MutableLiveData<String>()
    val urlError = MutableLiveData<String>()
    val fetchInProgress = MutableLiveData<Boolean>()
    val fetchEnabled = MediatorLiveData<Boolean>()

    init {
        fetchInProgress.value = false
        fetchEnabled.value = false
        fetchEnabled.addSource(urlToFetch) {
            fetchEnabled.value = Patterns.WEB_URL.matcher(it.orEmpty()).matches()
        }
    }

    fun fetchAndApply() {
        val url = urlToFetch.value.orEmpty()
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            urlError.value = "Invalid URL"
            return
        }
        val config = MyApplication.coreContext.core.config
        config.setString("misc", "config-uri", url)
        config.sync()
        urlError.value = ""
    }
}
