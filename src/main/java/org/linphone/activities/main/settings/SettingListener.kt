package org.linphone.activities.main.settings

/** What a settings row reports: a click, or the new value of its switch, text, list or account. */
interface SettingListener {
    fun onClicked()

    fun onAccountClicked(identity: String)

    fun onTextValueChanged(newValue: String)

    fun onBoolValueChanged(newValue: Boolean)

    fun onListValueChanged(position: Int)
}
