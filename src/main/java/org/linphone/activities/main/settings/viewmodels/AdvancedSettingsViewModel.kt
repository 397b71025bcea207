package org.linphone.activities.main.settings.viewmodels

/** The advanced settings screen's model; its layout binds no setting of it. */
class AdvancedSettingsViewModel : GenericSettingsViewModel()
