package com.syvirix.activities

import android.app.Activity
import app.start.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class CountryGetActivityMVVMTest {
    @Test
    fun pickingACountryReturnsItsNameIdPrefixAndCode() {
        StandInBackend.start()
        val picker = Robolectric.buildActivity(CountryGetActivityMVVM::class.java).setup().get()
        assertTrue(Phone.runUntil { Phone.viewWithText(picker.window.decorView, "United Kingdom(+44)") != null })

        var row = Phone.viewWithText(picker.window.decorView, "United Kingdom(+44)")!!
        while (!row.isClickable) row = row.parent as android.view.View
        row.performClick()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        assertEquals("United Kingdom", result.getStringExtra("COUNTRY_NAME"))
        assertEquals("3", result.getStringExtra("COUNTRY_ID"))
        assertEquals("44", result.getStringExtra("DAIL_PREFIX"))
        assertEquals("GB", result.getStringExtra("NAME_CODE"))
    }
}
