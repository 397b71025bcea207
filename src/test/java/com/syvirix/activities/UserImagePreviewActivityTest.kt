package com.syvirix.activities

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserImagePreviewActivityTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun aTapOnTheAccountPhotoPreviewsIt() {
        val settings = SettingsScreens.settings(Flows.home("5557031"))
        SettingsScreens.tap(settings, "My account")
        val account = SettingsScreens.opened(settings, SubscriberAccountMVVM::class.java)
        val photo = Phone.views(account.window.decorView).filterIsInstance<CircleImageView>().single()
        assertTrue(Phone.runUntil { photo.drawable is BitmapDrawable })

        photo.performClick()
        val preview = SettingsScreens.opened(account, UserImagePreviewActivity::class.java)
        assertTrue(Phone.runUntil { preview.findViewById<ImageView>(ResourceIds.imgProfilePic).drawable is BitmapDrawable })
        val shown = (preview.findViewById<ImageView>(ResourceIds.imgProfilePic).drawable as BitmapDrawable).bitmap
        val avatar = (photo.drawable as BitmapDrawable).bitmap
        assertEquals(avatar.width to avatar.height, shown.width to shown.height)
        preview.findViewById<android.view.View>(ResourceIds.txtCross).performClick()
        assertTrue(preview.isFinishing)
    }
}
