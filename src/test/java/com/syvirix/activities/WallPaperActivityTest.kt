package com.syvirix.activities

import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.GridView
import adapter.WallPaperAdapter
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.ConversationActivityMVVM
import com.zalravel.ui.ConversationFragmentMVVM
import jid.Jid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallPaperActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun theWallpaperChosenIsKeptAndShownInTheChat() {
        Flows.home("5557011")
        val service = Phone.service(XmppConnectionService::class.java.name) as XmppConnectionService
        assertTrue(Phone.runUntil { service.accounts.isNotEmpty() })
        val conversation = service.findOrCreateConversation(service.accounts[0], Jid.fromString("915557012@localhost"), false)
        val chatScreen = Robolectric.buildActivity(ConversationActivityMVVM::class.java, Intent(app, ConversationActivityMVVM::class.java)
            .putExtra(ConversationActivityMVVM.EXTRA_CONVERSATION_UUID, conversation.uuid)).setup()
        val chat = chatScreen.get()
        Phone.runUntil { true }

        // the chat menu's Wallpaper: the third swatch of the grid, previewed and set
        shadowOf(chat).clickMenuItem(ResourceIds.action_wallpaper)
        chatScreen.pause().stop()
        val wallpapers = Robolectric.buildActivity(WallPaperActivity::class.java, Flows.started(WallPaperActivity::class.java)!!).setup().get()
        val grid = wallpapers.findViewById<GridView>(ResourceIds.lvWallPaper)
        shadowOf(grid).populateItems()
        grid.performItemClick(grid.getChildAt(2), 2, 2)
        val request = shadowOf(wallpapers).nextStartedActivityForResult
        val preview = Robolectric.buildActivity(WallViewPager::class.java, request.intent).setup().get()
        preview.findViewById<android.view.View>(ResourceIds.set_wall).performClick()
        shadowOf(wallpapers).receiveResult(request.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        assertEquals(true, wallpapers.isFinishing)

        chatScreen.restart().resume()
        val list = (chat.supportFragmentManager.findFragmentByTag("conversation") as ConversationFragmentMVVM).viewDataBinding.messageListView
        assertEquals(app.getColor(WallPaperAdapter(app).wallIds[2]), (list.background as ColorDrawable).color)
    }
}
