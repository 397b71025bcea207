package org.linphone.activities.main.settings.viewmodels

/** The tunnel settings screen's model; its layout binds no setting of it. */
class TunnelSettingsViewModel : GenericSettingsViewModel()
