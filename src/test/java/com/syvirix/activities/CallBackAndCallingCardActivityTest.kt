package com.syvirix.activities

import android.view.View
import android.widget.EditText
import android.widget.ListView
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import entities.ServiceList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class CallBackAndCallingCardActivityTest {
    @get:Rule
    val servers = WithServers()

    /** Settings → Services → Call back and calling card (its row shows the glyph only), an empty slot's row. */
    private fun addScreen(number: String): AddCallBackActivity {
        val list = listScreen(number)
        assertTrue(Phone.runUntil { Phone.viewWithText(list.window.decorView, "Missing Assignment") != null })
        SettingsScreens.tap(list, "Missing Assignment")
        val add = SettingsScreens.opened(list, AddCallBackActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(add.window.decorView, "912240001000") != null })
        return add
    }

    private fun listScreen(number: String): CallBackAndCallingCardActivity {
        val settings = SettingsScreens.settings(Flows.home(number))
        SettingsScreens.tap(settings, "Services")
        val services = SettingsScreens.opened(settings, ServicesActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.scrolledTo(services.window.decorView, "↩") != null })
        SettingsScreens.tap(services, "↩")
        return SettingsScreens.opened(services, CallBackAndCallingCardActivity::class.java)
    }

    @Test
    fun aCallBackWithoutANumberIsRefused() {
        val add = addScreen("5559502")
        SettingsScreens.tap(add, "Save")

        assertTrue(Phone.runUntil { ShadowToast.showedToast("Please select a forwarding number.") })
        assertTrue(StandInBackend.account("915559502")!!.services.none { it.serviceId == "64" })
    }

    /** The numbers on the rows of the shown tab's list (id listCallBack or listCallingCard), once it lists [first]. */
    private fun rows(list: CallBackAndCallingCardActivity, id: Int, first: String): List<String> {
        val adapter = { list.findViewById<ListView>(id).adapter }
        assertTrue(Phone.runUntil { adapter()?.let { it.count > 0 && (it.getItem(0) as ServiceList).getNumber() == first } == true })
        return (0 until adapter().count).map { (adapter().getItem(it) as ServiceList).getNumber()!! }
    }

    @Test
    fun savedCallBacksKeepTheirRowsBesideACallingCardAndAreEdited() {
        val add = addScreen("5559503")
        add.findViewById<EditText>(ResourceIds.editForwordingNumber).setText("5559512")
        SettingsScreens.tap(add, "Save")
        val list = SettingsScreens.opened(add, CallBackAndCallingCardActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(list.window.decorView, "915559512") != null })
        assertEquals(listOf("915559512"), StandInBackend.account("915559503")!!.services.filter { it.serviceId == "64" }.map { it.number })

        // a second one, on the next free row, is saved beside the first
        SettingsScreens.tap(list, "Missing Assignment")
        val second = SettingsScreens.opened(list, AddCallBackActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(second.window.decorView, "912240001000") != null })
        second.findViewById<EditText>(ResourceIds.editForwordingNumber).setText("5559516")
        SettingsScreens.tap(second, "Save")
        val both = SettingsScreens.opened(second, CallBackAndCallingCardActivity::class.java)
        assertEquals("Call Back and Calling Card entry saved", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("915559512", "915559516", "", "", ""), rows(both, ResourceIds.listCallBack, "915559512"))
        assertEquals(listOf("1" to "915559512", "2" to "915559516"),
            StandInBackend.account("915559503")!!.services.filter { it.serviceId == "64" }.map { it.extension to it.number })

        // a calling card added after them is on its own tab, and they stay on theirs
        val card = addCallingCard(both, "5559518")
        val withCard = callingCards(SettingsScreens.opened(card, CallBackAndCallingCardActivity::class.java), "915559518")
        SettingsScreens.tap(withCard, "Call back")
        assertEquals(listOf("915559512", "915559516", "", "", ""), rows(withCard, ResourceIds.listCallBack, "915559512"))

        SettingsScreens.tap(withCard, "915559512")
        val edit = SettingsScreens.opened(withCard, EditCallBackActivity::class.java)
        val number = edit.findViewById<EditText>(ResourceIds.editForwordingNumber)
        assertTrue(Phone.runUntil { number.text.toString() == "5559512" })
        number.setText("5559513")
        SettingsScreens.tap(edit, "Save")

        val again = SettingsScreens.opened(edit, CallBackAndCallingCardActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(again.window.decorView, "915559513") != null })
        assertEquals(listOf("915559513", "915559516", "915559518"),
            StandInBackend.account("915559503")!!.services.filter { it.serviceId == "64" }.map { it.number }.sorted())
    }

    /** The calling card tab of the list, once its rows show. */
    private fun callingCards(list: CallBackAndCallingCardActivity, shown: String): CallBackAndCallingCardActivity {
        SettingsScreens.tap(list, "Calling card")
        assertTrue(Phone.runUntil { Phone.viewWithText(list.window.decorView, shown) != null })
        return list
    }

    /** On the calling card tab, the free row's add screen: the number, described as Office, saved. */
    private fun addCallingCard(list: CallBackAndCallingCardActivity, number: String): AddCallingCardActivity {
        SettingsScreens.tap(callingCards(list, "Missing\nAssignment"), "Missing\nAssignment")
        val add = SettingsScreens.opened(list, AddCallingCardActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(add.window.decorView, "912240001000") != null })
        add.findViewById<EditText>(ResourceIds.editForwordingNumber).setText(number)
        add.findViewById<EditText>(ResourceIds.editDescription).setText("Office")
        SettingsScreens.tap(add, "Save")
        return add
    }

    @Test
    fun aCallingCardIsAddedListedAndEdited() {
        val add = addCallingCard(listScreen("5559504"), "5559191")
        val again = callingCards(SettingsScreens.opened(add, CallBackAndCallingCardActivity::class.java), "915559191")
        SettingsScreens.tap(again, "915559191")
        val edit = SettingsScreens.opened(again, EditCallingCardActivity::class.java)
        val number = edit.findViewById<EditText>(ResourceIds.editForwordingNumber)
        // the dialing code (91) comes again inside the number, which is still shown whole
        assertTrue(Phone.runUntil { number.text.toString() == "5559191" })
        number.setText("5559515")
        SettingsScreens.tap(edit, "Save")

        callingCards(SettingsScreens.opened(edit, CallBackAndCallingCardActivity::class.java), "915559515")
        assertEquals(listOf("915559515" to "Office"), StandInBackend.account("915559504")!!.services.filter { it.serviceId == "64" }.map { it.number to it.description })
    }

    /** The list's Settings opens the hotline slots; a free slot's Add saves the DID shown at it. */
    @Test
    fun aHotlineIsAddedHeldByTheBackendAndListedOnReopening() {
        val list = listScreen("5559701")
        SettingsScreens.tap(list, "Settings")
        val hotline = SettingsScreens.opened(list, CallBackHotlineActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(hotline.window.decorView, "912240001000") != null })
        SettingsScreens.tap(hotline, "Add")
        SettingsScreens.tap(SettingsScreens.opened(hotline, AddCallBackHotLineActivity::class.java), "Save")

        val held = { StandInBackend.account("915559701")!!.services.filter { it.serviceId == "64" }.map { listOf(it.number, it.extension, it.accessNumber) } }
        assertTrue(Phone.runUntil { held().isNotEmpty() })
        assertEquals(listOf(listOf("912240001000", "1", StandInBackend.account("915559701")!!.ani)), held())
        SettingsScreens.tap(list, "Settings")
        val again = SettingsScreens.opened(list, CallBackHotlineActivity::class.java)
        assertTrue(Phone.runUntil {
            (Phone.viewWithText(again.window.decorView, "912240001000")?.parent?.parent as? View)
                ?.findViewById<View>(ResourceIds.txtSpeedDialAdd)?.visibility == View.GONE
        })
    }
}
