package org.linphone.activities.main.settings

/** A SettingListener that ignores everything; override the callbacks a row needs. */
open class SettingListenerStub : SettingListener {
    override fun onClicked() {}

    override fun onAccountClicked(identity: String) {}

    override fun onTextValueChanged(newValue: String) {}

    override fun onBoolValueChanged(newValue: Boolean) {}

    override fun onListValueChanged(position: Int) {}
}
