package org.linphone.activities.main.sidemenu.viewmodels

import androidx.lifecycle.ViewModel

/** The side menu's model; the side menu layout binds no value of it. */
class SideMenuViewModel : ViewModel()
