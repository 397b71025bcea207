package com.syvirix.activities

import android.webkit.WebView
import app.resources3.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityWalletTest {
    @Test
    fun theWalletLoadsItsPage() {
        val wallet = Robolectric.buildActivity(ActivityWallet::class.java).setup().get()
        val page = wallet.findViewById<WebView>(ResourceIds.wallet_webview)
        assertEquals("http://wallet.example:8050", shadowOf(page).lastLoadedUrl)
        assertEquals(true, page.settings.javaScriptEnabled)
    }
}
