package org.linphone.activities.main.settings.viewmodels

import androidx.lifecycle.MutableLiveData
import org.linphone.utils.PermissionHelper

/** The contacts settings, kept in the SIP core's config. */
class ContactsSettingsViewModel : GenericSettingsViewModel() {
    val readContactsPermissionGranted = MutableLiveData(PermissionHelper.get().hasReadContactsPermission())

    val friendListSubscribe = bool("app", "friendlist_subscription_enabled", false)
    val friendListSubscribeListener = boolListener("app", "friendlist_subscription_enabled", friendListSubscribe)

    val showNewContactAccountDialog = bool("app", "show_new_contact_account_dialog", true)
    val showNewContactAccountDialogListener =
        boolListener("app", "show_new_contact_account_dialog", showNewContactAccountDialog)

    val nativePresence = bool("app", "native_presence", true)
    val nativePresenceListener = boolListener("app", "native_presence", nativePresence)

    val showOrganization = bool("app", "display_contact_organization", true)
    val showOrganizationListener = boolListener("app", "display_contact_organization", showOrganization)

    val launcherShortcuts = bool("app", "launcher_shortcuts", false)
    val launcherShortcutsListener = boolListener("app", "launcher_shortcuts", launcherShortcuts)
}
