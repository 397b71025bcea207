package org.linphone.activities.main.settings.viewmodels

/** The video settings screen's model; its layout binds no setting of it. */
class VideoSettingsViewModel : GenericSettingsViewModel()
