package org.linphone.activities.main.settings.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication
import org.linphone.activities.main.settings.SettingListenerStub
import org.linphone.core.Config

/**
 * Base of the settings screens: each setting is a LiveData read from the SIP core's config and a
 * listener that writes the user's change back to it.
 */
abstract class GenericSettingsViewModel : ViewModel() {
    protected val config: Config = MyApplication.coreContext.core.config

    protected fun bool(section: String, key: String, default: Boolean): MutableLiveData<Boolean> =
        MutableLiveData(config.getBool(section, key, default))

    protected fun int(section: String, key: String, default: Int): MutableLiveData<Int> =
        MutableLiveData(config.getInt(section, key, default))

    protected fun text(section: String, key: String, default: String): MutableLiveData<String> =
        MutableLiveData(config.getString(section, key, default))

    protected fun boolListener(section: String, key: String, data: MutableLiveData<Boolean>) =
        object : SettingListenerStub() {
            override fun onBoolValueChanged(newValue: Boolean) {
                config.setBool(section, key, newValue)
                config.sync()
                data.value = newValue
            }
        }

    protected fun intListener(section: String, key: String, data: MutableLiveData<Int>) =
        object : SettingListenerStub() {
            override fun onTextValueChanged(newValue: String) {
                val value = newValue.trim().toIntOrNull() ?: return
                config.setInt(section, key, value)
                config.sync()
                data.value = value
            }
        }

    protected fun textListener(section: String, key: String, data: MutableLiveData<String>) =
        object : SettingListenerStub() {
            override fun onTextValueChanged(newValue: String) {
                config.setString(section, key, newValue)
                config.sync()
                data.value = newValue
            }
        }
}
