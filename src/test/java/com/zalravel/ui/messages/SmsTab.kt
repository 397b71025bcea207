package com.zalravel.ui.messages

import android.view.View
import app.resources3.ResourceIds
import app.start.Phone
import com.syvirix.activities.NewSMSActivity
import com.syvirix.activities.SettingsScreens
import com.zalravel.ui.SipHome

/** The way a user goes from home to the SMS tab and its new-SMS screen, for the SMS tests. */
internal object SmsTab {
    /** The Messages tab, then its SMS page. */
    fun open(home: SipHome): SMSFragmentMVVM {
        home.binding.viewPager.currentItem = SipHome.TAB_MESSAGES
        Phone.runUntil { true }
        SettingsScreens.tap(home, "SMS")
        Phone.runUntil { true }
        return home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SMSFragmentMVVM>().single()
    }

    /** The SMS page's new-message button opens the new SMS screen. */
    fun compose(home: SipHome): NewSMSActivity {
        open(home).requireView().findViewById<View>(ResourceIds.fabSms).performClick()
        return SettingsScreens.opened(home, NewSMSActivity::class.java)
    }
}
