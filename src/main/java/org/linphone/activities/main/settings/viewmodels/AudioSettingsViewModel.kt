package org.linphone.activities.main.settings.viewmodels

/** The audio settings screen's model; its layout binds no setting of it. */
class AudioSettingsViewModel : GenericSettingsViewModel()
