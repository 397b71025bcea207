package org.linphone.activities.main.dialer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication
import java.io.File

/** The text of the SIP core's config file, for the config viewer. */
class ConfigFileViewModel : ViewModel() {
    val text = MutableLiveData<String>()

    init {
        MyApplication.coreContext.core.config.sync()
        val file = File(MyApplication.corePreferences.configPath)
        text.value = if (file.exists()) file.readText() else ""
    }
}
