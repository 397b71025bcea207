package com.syvirix.activities

import android.app.Application
import android.view.View
import android.widget.Spinner
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MediaAutoDownloadTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun theAccountScreenOpensTheMediaAutoDownloadChoices() {
        val settings = SettingsScreens.settings(Flows.home("5557021"))
        SettingsScreens.tap(settings, "My account")
        val account = SettingsScreens.opened(settings, SubscriberAccountMVVM::class.java)
        account.findViewById<View>(ResourceIds.llMediaAuto).performClick()
        val media = SettingsScreens.opened(account, MediaAutoDownload::class.java)

        val images = media.findViewById<Spinner>(ResourceIds.spinnerImages)
        assertEquals(listOf(app.getString(StringIds.lbl_never), app.getString(StringIds.lbl_wifi), app.getString(StringIds.lbl_wificelular)),
            (0 until images.count).map { images.getItemAtPosition(it) })
        images.setSelection(1)
        media.findViewById<View>(ResourceIds.btnSave).performClick()
        assertTrue(Phone.runUntil { ShadowToast.showedToast(app.getString(StringIds.lbl_settings_saved_successfully)) })
    }
}
