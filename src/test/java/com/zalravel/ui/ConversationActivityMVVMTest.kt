package com.zalravel.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import app.avatar.Account2
import app.avatar.ConversationMessage
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.Photos
import app.testing.WithServers
import com.lanviza.crash.CrashHandler
import com.syvirix.activities.NewChatActivityMVVM
import com.syvirix.customfont.ButtonChat
import com.zalravel.ui.messages.ChatFragmentMVVM
import entities.Conversation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend
import standin.StandInContacts
import standin.StandInXmpp
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Base64
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ConversationActivityMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** At home with a phone-book contact who is a subscriber with a chat account, once the sync has marked him. */
    private fun homeWithChatContact(number: String, contactNumber: String): SipHome {
        StandInBackend.addUser("DEMO", "91$contactNumber", "Ravi", "Kumar").let { StandInXmpp.register(it.jabberId, it.jabberPassword) }
        val home = Flows.home(number)
        StandInContacts.add(app, "Ravi Kumar", contactNumber)
        idle(3)
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); StandInBackend.account("91$number")!!.contacts.size == 1 })
        Phone.settle()
        return home
    }

    private fun chatTab(home: SipHome): ChatFragmentMVVM {
        home.binding.viewPager.currentItem = SipHome.TAB_MESSAGES
        idle()
        return home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<ChatFragmentMVVM>().single()
    }

    /** The chat tab's new-chat button, the contact picked: his conversation (home, covered, stops listening to the chat service, as on a phone). */
    private fun newChat(home: SipHome): ConversationActivityMVVM {
        chatTab(home).requireView().findViewById<View>(ResourceIds.fab).performClick()
        home.xmppConnectionService.removeListener(home)
        val picker = Robolectric.buildActivity(NewChatActivityMVVM::class.java, Flows.started(NewChatActivityMVVM::class.java)!!).setup().get()
        assertTrue(Phone.runUntil { Phone.viewWithText(picker.window.decorView, "Ravi Kumar") != null })
        var row: View = Phone.viewWithText(picker.window.decorView, "Ravi Kumar")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val conversation = Robolectric.buildActivity(ConversationActivityMVVM::class.java, Flows.started(ConversationActivityMVVM::class.java)!!).setup().get()
        idle()
        return conversation
    }

    private fun send(conversation: ConversationActivityMVVM, text: String) {
        (Phone.views(conversation.window.decorView).first { it is EditMessage } as EditText).setText(text)
        conversation.findViewById<View>(ResourceIds.textSendButton).performClick()
        idle()
    }

    private fun shows(conversation: ConversationActivityMVVM, text: String): Boolean {
        idle()
        return Phone.scrolledTo(conversation.window.decorView, text) != null
    }

    @Test
    fun aNewChatsTextReachesTheOtherAccountWhoseReplyIsShownInTheConversationAndTheChatList() {
        val home = homeWithChatContact("5554001", "5554002")
        val conversation = newChat(home)
        val ravi = StandInBackend.account("915554002")!!.jabberId
        // typing is told to him; sending ends it
        (Phone.views(conversation.window.decorView).first { it is EditMessage } as EditText).setText("Hello")
        assertTrue(Phone.runUntil { StandInXmpp.chatState(ravi) == "composing" })
        send(conversation, "Hello Ravi")
        Phone.runUntil { StandInXmpp.inbox(ravi).isNotEmpty() && StandInXmpp.chatState(ravi) == "active" }
        assertEquals(listOf("Hello Ravi"), StandInXmpp.inbox(ravi).map { it.body })
        assertEquals("active", StandInXmpp.chatState(ravi))

        // his phone comes online, takes the message (delivered) and answers
        Phone.chat(app, "5554002", "hi back")
        assertTrue(Phone.runUntil { shows(conversation, "hi back") })
        val sent = { conversation.viewModel.messageItems.first { it.body == "Hello Ravi" }.status }
        Phone.runUntil { sent() == ConversationMessage.STATUS_SEND_RECEIVED }
        assertEquals(ConversationMessage.STATUS_SEND_RECEIVED, sent())

        // the chat list shows the conversation under his name with the reply; search finds it by name
        conversation.onBackPressed()
        home.xmppConnectionService.addListener(home)
        home.refreshUi()
        val tab = chatTab(home)
        idle()
        assertTrue(Phone.runUntil { idle(); Phone.viewWithText(tab.requireView(), "hi back") != null })
        val search = tab.requireView().findViewById<EditText>(ResourceIds.edt_search)
        search.setText("zzz")
        assertTrue(Phone.runUntil { Phone.viewWithText(tab.requireView(), "hi back") == null })
        search.setText("ravi")
        assertTrue(Phone.runUntil { Phone.viewWithText(tab.requireView(), "Ravi Kumar") != null })
    }

    @Test
    fun aMessagesContextMenuCopiesAndDeletesItAndClearChatEmptiesTheConversation() {
        val home = homeWithChatContact("5554011", "5554012")
        val conversation = newChat(home)
        send(conversation, "first")
        send(conversation, "second")

        // a long press on a row ends in the list's context menu for it
        fun longPress(text: String) {
            assertTrue(Phone.runUntil { shows(conversation, text) })
            Phone.scrolledTo(conversation.window.decorView, text)!!.showContextMenu()
            Phone.runUntil { true }
        }
        fun choose(item: String) {
            val list = Phone.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<AbsListView>().single()
            var row: View = Phone.viewWithText(list, item)!!
            while (row.parent !== list) row = row.parent as View
            list.performItemClick(row, list.getPositionForView(row), 0)
            idle()
        }
        longPress("first")
        choose("Copy text")
        assertEquals("first", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        longPress("first")
        choose("Delete message")
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        assertTrue(Phone.runUntil { !shows(conversation, "first") })
        assertTrue(shows(conversation, "second"))

        shadowOf(conversation).clickMenuItem(ResourceIds.action_clearhistory)
        assertTrue(Phone.runUntil { !shows(conversation, "second") })
        assertNull(conversation.viewModel.messageItems.firstOrNull())
    }

    /** The shown label of a file's row (its name, then its size or state), once the conversation shows it. */
    private fun fileRow(conversation: ConversationActivityMVVM, name: String): TextView? {
        idle()
        return Phone.views(conversation.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith("$name · ") }
    }

    private fun tap(view: View) {
        var target = view
        while (!target.isClickable) target = target.parent as View
        target.performClick()
    }

    @Test
    fun aPictureFromTheGalleryGoesOnTheFileHostAndItsUrlToTheContact() {
        val home = homeWithChatContact("5554041", "5554042")
        val conversation = newChat(home)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        conversation.findViewById<View>(ResourceIds.textAttachment).performClick()
        conversation.findViewById<View>(ResourceIds.txtGallery).performClick()
        val gallery = shadowOf(conversation).nextStartedActivityForResult
        shadowOf(conversation).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(Photos.photo)))

        val ravi = StandInBackend.account("915554042")!!.jabberId
        assertTrue(Phone.runUntil { StandInXmpp.inbox(ravi).any { it.file["filename"] == "photo.png" } })
        val sent = StandInXmpp.inbox(ravi).single { it.file["filename"] == "photo.png" }
        assertArrayEquals(Photos.photo.readBytes(), StandInBackend.file(sent.file["url"]!!))
        assertEquals(Photos.photo.length().toString(), sent.file["filesize"])
        assertTrue(sent.file["thumbnailstring"]!!.isNotEmpty())
        val message = conversation.viewModel.messageItems.single { it.fileName == "photo.png" }
        assertEquals(ConversationMessage.TYPE_IMAGE, message.type)
        assertTrue(Phone.runUntil { fileRow(conversation, "photo.png") != null && message.status == ConversationMessage.STATUS_SEND })
    }

    @Test
    fun aReceivedFileIsFetchedWithATapAndOpensAndOneTheHostNoLongerHasFails() {
        val home = homeWithChatContact("5554051", "5554052")
        val conversation = newChat(home)
        val ravi = StandInBackend.account("915554052")!!.jabberId
        val user = StandInBackend.account("915554051")!!.jabberId
        val url = Phone.sendFile(app, ravi, user, "notes.txt")
        StandInBackend.removeFile(Phone.sendFile(app, ravi, user, "old.txt"))

        // a tap on the row fetches the file; its button then opens it in the phone's viewer
        assertTrue(Phone.runUntil { fileRow(conversation, "notes.txt") != null })
        tap(fileRow(conversation, "notes.txt")!!)
        val notes = conversation.viewModel.messageItems.single { it.fileName == "notes.txt" }
        val file = conversation.xmppConnectionService.fileBackend.getFile(notes)
        assertTrue(Phone.runUntil { idle(); notes.transferable == null && file.exists() })
        assertArrayEquals(StandInBackend.file(url), file.readBytes())
        assertTrue(Phone.runUntil { idle(); Phone.views(conversation.window.decorView).any { it is ButtonChat && it.isShown } })
        Phone.views(conversation.window.decorView).first { it is ButtonChat && it.isShown }.performClick()
        val viewer = shadowOf(conversation).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("text/plain", viewer.type)
        // the viewer reads it through the app's provider (a file: address is refused by the platform)
        assertEquals("content", viewer.data!!.scheme)
        assertArrayEquals(file.readBytes(), app.contentResolver.openInputStream(viewer.data!!)!!.use { it.readBytes() })

        // the host no longer has the other one: the fetch fails, and its row says so
        tap(fileRow(conversation, "old.txt")!!)
        val failed = app.getString(StringIds.file_transmission_failed)
        assertTrue(Phone.runUntil { ShadowToast.showedToast(failed) })
        assertTrue(Phone.runUntil { fileRow(conversation, "old.txt")?.text?.endsWith(failed) == true })
    }

    @Test
    fun aBigReceivedPictureOpensInThePreviewScaledDown() {
        val home = homeWithChatContact("5554061", "5554062")
        val conversation = newChat(home)
        // a photo of several megabytes, as a phone's camera takes
        val picture = BufferedImage(2400, 1600, BufferedImage.TYPE_INT_RGB)
        val random = Random(7)
        for (y in 0 until 1600) for (x in 0 until 2400) picture.setRGB(x, y, (x / 10 shl 16) or (y / 7 shl 8) or random.nextInt(64))
        val bytes = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        assertTrue(bytes.size > 4_000_000)
        val url = StandInBackend.putFile("view.png", bytes)
        StandInXmpp.deliverChat(StandInBackend.account("915554062")!!.jabberId, StandInBackend.account("915554061")!!.jabberId, url,
            mapOf("url" to url, "filename" to "view.png", "filesize" to bytes.size.toString()))

        assertTrue(Phone.runUntil { fileRow(conversation, "view.png") != null })
        tap(fileRow(conversation, "view.png")!!)
        val view = conversation.viewModel.messageItems.single { it.fileName == "view.png" }
        assertTrue(Phone.runUntil { idle(); view.transferable == null && conversation.findViewById<View>(ResourceIds.message_photo)?.isShown == true })
        // a tap on the picture opens it
        conversation.findViewById<View>(ResourceIds.message_photo).performClick()
        var preview: Intent? = null
        assertTrue(Phone.runUntil { preview = shadowOf(conversation).nextStartedActivity; preview != null })
        // the picture goes scaled down, well under the megabyte an intent may carry
        val shown = preview!!.getByteArrayExtra("byteArray")!!
        assertTrue(shown.size < 1_000_000)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(shown, 0, shown.size, options)
        assertEquals(1280 to 853, options.outWidth to options.outHeight)
    }

    @Test
    fun aPictureHalfWayInShowsItsThumbnailWhenItsRowIsDrawnAgainAndTheAppGoesOn() {
        val home = homeWithChatContact("5554081", "5554082")
        val conversation = newChat(home)
        val ravi = StandInBackend.account("915554082")!!.jabberId
        val user = StandInBackend.account("915554081")!!.jabberId
        // a file host that sends half the picture, then the rest when told
        val png = Phone.photo(app).readBytes()
        val host = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val rest = CountDownLatch(1)
        thread {
            host.accept().use { socket ->
                val request = socket.getInputStream().bufferedReader()
                while (!request.readLine().isNullOrEmpty()) continue
                val out = socket.getOutputStream()
                out.write("HTTP/1.1 200 OK\r\nContent-Length: ${png.size}\r\nConnection: close\r\n\r\n".toByteArray())
                out.write(png, 0, png.size / 2)
                out.flush()
                rest.await(60, TimeUnit.SECONDS)
                out.write(png, png.size / 2, png.size - png.size / 2)
            }
        }
        val url = "http://${host.inetAddress.hostAddress}:${host.localPort}/files/half.png"
        StandInXmpp.deliverChat(ravi, user, url, mapOf("url" to url, "filename" to "half.png", "filesize" to png.size.toString(),
            "thumbnailstring" to Base64.getEncoder().encodeToString(png)))
        assertTrue(Phone.runUntil { fileRow(conversation, "half.png") != null })
        tap(fileRow(conversation, "half.png")!!)
        val picture = conversation.viewModel.messageItems.single { it.fileName == "half.png" }
        val file = conversation.xmppConnectionService.fileBackend.getFile(picture)
        assertTrue(Phone.runUntil { file.length() == png.size / 2L })

        // a text comes in meanwhile: the rows are drawn again, and the app (not crashed) goes on
        StandInXmpp.deliverChat(ravi, user, "it is on its way")
        assertTrue(Phone.runUntil { shows(conversation, "it is on its way") })
        assertTrue(Phone.runUntil { Thread.getAllStackTraces().keys.none { it.name == "load-bitmap" } })
        assertFalse(CrashHandler.isCrashing())
        rest.countDown()
        assertTrue(Phone.runUntil { idle(); picture.transferable == null })
        assertArrayEquals(png, file.readBytes())
        host.close()
    }

    @Test
    fun aGroupMessageWrittenWhileTheConnectionIsDownReachesTheRoomOnceItIsJoinedAgain() {
        val ravi = StandInBackend.addUser("DEMO", "915554072", "Ravi", "Kumar").also { StandInXmpp.register(it.jabberId, it.jabberPassword) }
        val home = Flows.home("5554071")
        val xmpp = home.xmppConnectionService
        assertTrue(Phone.runUntil { xmpp.accounts.firstOrNull()?.status == Account2.AccountStatus.ONLINE })
        StandInXmpp.createGroup(ravi.jabberId, "Hike", listOf(StandInBackend.account("915554071")!!.jabberId))
        val chats = chatTab(home)
        assertTrue(Phone.runUntil { idle(); Phone.viewWithText(chats.requireView(), "Hike") != null })
        tap(Phone.viewWithText(chats.requireView(), "Hike")!!)
        home.xmppConnectionService.removeListener(home)
        val conversation = Robolectric.buildActivity(ConversationActivityMVVM::class.java, Flows.started(ConversationActivityMVVM::class.java)!!).setup().get()
        val room = xmpp.conversations.single { it.mode == Conversation.MODE_MULTI }
        assertTrue(Phone.runUntil { room.mucOptions.isJoined })

        // the connection drops; the message waits, and goes to the room once the app is back in it
        val account = xmpp.accounts[0]
        account.connection.disconnect()
        send(conversation, "see you at noon")
        val message = conversation.viewModel.messageItems.single { it.body == "see you at noon" }
        assertEquals(ConversationMessage.STATUS_UNSEND, message.status)
        assertTrue(Phone.runUntil { idle(); message.status == ConversationMessage.STATUS_SEND_RECEIVED || message.status == ConversationMessage.STATUS_SEND_FAILED })
        assertEquals(ConversationMessage.STATUS_SEND_RECEIVED, message.status)
    }
}
