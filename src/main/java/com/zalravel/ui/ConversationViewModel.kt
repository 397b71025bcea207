package com.zalravel.ui

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.View
import android.widget.AbsListView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import entities.Conversation
import app.avatar.ConversationMessage
import app.prefs.PreferenceStore
import app.resources3.StringIds
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.messages.NewSMSScreen
import com.syvirix.MyApplication
import com.syvirix.activities.PhoneBookDetailActivityMVVM
import com.syvirix.activities.ShareLocationActivity
import com.syvirix.activities.WallPaperActivity
import com.syvirix.utils.AppConfig
import com.syvirix.utils.LogUtils
import com.syvirix.utils.Utils
import jid.Jid
import kotlin.math.max
import model.GroupUser
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.utils.LinphoneManager

/**
 * State and actions of the chat screen (ConversationActivityMVVM with its
 * ConversationFragmentMVVM): the open conversation (extra EXTRA_CONVERSATION_UUID), its messages,
 * the toolbar texts, which menu actions apply, sending, drafts and the message context actions.
 */
class ConversationViewModel(val context: Context,
                            val fragment: ConversationFragmentMVVM?,
                            val activity: XmppActivity) : ViewModel() {

    /** The conversation on screen; null until the service is bound and the extra resolved. */
    var currentConversation: Conversation? = null
        private set

    /** Backs the message list adapter; refreshed from the conversation on every update. */
    val messageItems: MutableList<ConversationMessage> = ArrayList()
    val messages = MutableLiveData<List<ConversationMessage>>()

    // Toolbar: title, status line and its visibility, contact picture.
    val subtitle = MutableLiveData<String>()
    val statusSubtitle = MutableLiveData<String>()
    val statusVisibility = MutableLiveData<Int>()
    val selectedColor = MutableLiveData<Drawable?>()

    val toastMessage = MutableLiveData<String>()
    /** True once the conversation is closed (left or archived): the screen finishes. */
    val sessionReady = MutableLiveData<Boolean>()
    /** True when back should reopen the home screen (this screen started its own task). */
    val statusVisibilityFlag = MutableLiveData<Boolean>()
    val pgpWarningVisibility = MutableLiveData<Boolean>()
    val storageDenied = MutableLiveData<Boolean>()

    // Menu items, in the order the activity binds them.
    val callButtonVisibility = MutableLiveData<Boolean>() // contact details
    val callVisibility = MutableLiveData<Boolean>() // add to phone book
    val recordVisibility = MutableLiveData<Boolean>() // group info
    val avatarVisibility = MutableLiveData<Boolean>() // audio call
    val voiceVisibility = MutableLiveData<Boolean>() // video call
    val callEnabled = MutableLiveData<Boolean>() // SMS
    val videoVisibility = MutableLiveData<Boolean>() // choose file
    val callAvailable = MutableLiveData<Boolean>() // take picture
    val typingVisibility = MutableLiveData<Boolean>() // choose picture
    /** Icon of the call menu item; it keeps its menu icon while nothing is posted. */
    val callStatus = MutableLiveData<Int>()

    // Compose area, in the order the fragment binds them.
    val storageDeniedFlag = MutableLiveData<String>() // input hint
    val attachText = MutableLiveData<Boolean>() // menu needs a rebuild
    val xmppEnabled = MutableLiveData<Int>() // send button visibility
    val sendButtonVisibility = MutableLiveData<Boolean>() // "not part of the group" bar
    val attachVisibility = MutableLiveData<Boolean>() // hide that bar
    val callOptionVisibility = MutableLiveData<Boolean>()
    val loadingVisibility = MutableLiveData<Boolean>() // message sent: clear the input
    val muteVisibility = MutableLiveData<Boolean>() // conversation (re)opened: input state and draft
    val selectionVisibility = MutableLiveData<Int>() // list position to show

    /** The text in the compose field; the conversation layout binds it both ways. */
    val messageDraft = androidx.databinding.ObservableField<String>("")

    /** The draft of the open conversation, restored into the input when it opens. */
    val draftMessage: String
        get() = currentConversation?.let { drafts[it.uuid] } ?: ""

    /** Address handed out for sharing the screen: the conversation's account. */
    val accountUuid: String
        get() = currentConversation?.accountUuid ?: ""

    private var composing = false

    // Where the last nick completion started and the prefix it completed.
    private var completionStart = 0
    private var completionPrefix = ""

    /** Scrolling to the top of the list loads older stored messages. */
    val scrollListener: AbsListView.OnScrollListener = object : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

        override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
            val conversation = currentConversation ?: return
            if (first == 0 && total > 0 && conversation.messagesLoaded.compareAndSet(true, false)) {
                loadOlderMessages(conversation)
            }
        }
    }

    /** The send button. */
    val attachClickListener = View.OnClickListener { sendCurrentMessage() }
    class CallStateListener : CoreListenerStub() {
        override fun onCallStateChanged(
            core: Core,
            call: Call,
            state: Call.State,
            message: String
        ) {
            // The first outgoing state launches the call screen, once for each call.
            when (state) {
                Call.State.OutgoingInit -> {
                    LinphoneManager.startOutGoingCallActivity(call)
                }
                Call.State.IncomingReceived, Call.State.End -> {

                }
                Call.State.Idle -> {
                }
                else -> {
                }
            }
        }
    }

    class MessageTimeComparator : Comparator<Any?> {
        override fun compare(o: Any?, o1: Any?): Int {
            // Non-ConversationMessage arguments throw ClassCastException. Equal timeSent values
            // compare as 0.
            val left = o as ConversationMessage
            val right = o1 as ConversationMessage
            return if (left.timeSent < right.timeSent)
                -1
            else if (left.timeSent > right.timeSent)
                1
            else
                0
        }
    }

    class MessageUpdateListener(private val fragment: ConversationViewModel) :
        XmppConnectionService.MessageCallback {

        override fun onMessageUpdated(i: Int, conversation: Conversation) {
            // If the fragment or its activity is null, the update is dropped rather than queued.
            getFragment(fragment)?.activity?.runOnUiThread {
                refreshMessagesKeepingScroll(fragment, conversation)
            }
        }

    }
    companion object {
        /** Drafts per conversation uuid, kept while the app runs. */
        private val drafts = HashMap<String, String>()

        fun getFragment(viewModel: ConversationViewModel): ConversationFragmentMVVM? {
            // The view model is made by the activity before its fragment exists, so the fragment
            // is looked up by its tag when it was not passed in.
            return viewModel.fragment
                ?: (viewModel.activity as FragmentActivity).supportFragmentManager
                    .findFragmentByTag("conversation") as? ConversationFragmentMVVM
        }

        // Reloads the messages and keeps the list scrolled to the same message.
        private fun refreshMessagesKeepingScroll(
            viewModel: ConversationViewModel, conversation: Conversation
        ) {
            val fragment = getFragment(viewModel)!!
            val oldPosition = fragment.viewDataBinding.messageListView.firstVisiblePosition
            var message: ConversationMessage? = null
            var i = 0
            // messages of type 3 are skipped when picking the message to stay on
            while (oldPosition + i < viewModel.messageItems.size) {
                message = viewModel.messageItems[oldPosition + i]
                if (message!!.type != 3) {
                    break
                }
                i++
            }
            var uuid: String? = null
            if (message != null) {
                // The body and send time serve as the key for finding this message again after
                // reloading.
                uuid = message.body
            }
            // Child index i counts from the first visible row, matching the offset used in the
            // scan above.
            val v = fragment.viewDataBinding.messageListView.getChildAt(i)
            val pxOffset = v?.top ?: 0
            conversation.loadMessages(viewModel.messageItems)

            try {
                viewModel.sortAndRefresh()
            } catch (e: IllegalStateException) {
                LogUtils.verbose("Hybrid", "caught illegal state exception while updating status messages")
            }

            fragment.messageListAdapter!!.notifyDataSetChanged()
            // Negative results are clamped to 0, so the list falls back to the top.
            var pos = max(viewModel.indexOfMessage(uuid, message?.timeSent, viewModel.messageItems), 0)
            fragment.viewDataBinding.messageListView.setSelectionFromTop(pos, pxOffset)
            if (fragment.messageLoaderToast != null) {
                fragment.messageLoaderToast!!.cancel()
            }
            // Set only after scrolling has been restored.
            conversation.messagesLoaded.set(true)
        }
    }

    private val service: XmppConnectionService?
        get() = activity.xmppConnectionService

    private val database: DatabaseBackend
        get() = DatabaseBackend.getInstance(context)

    private val callListener = CallStateListener()

    // ---- opening and refreshing ----

    /** The service is bound: opens the conversation the screen was started for. */
    fun onResumeSetup() {
        statusVisibilityFlag.value = activity.isTaskRoot
        openFromIntent(activity.intent)
    }

    fun handleNewIntent(intent: Intent?) {
        if (intent != null) activity.intent = intent
        openFromIntent(intent)
    }

    private fun openFromIntent(intent: Intent?) {
        val service = service ?: return
        val uuid = intent?.getStringExtra(ConversationActivityMVVM.EXTRA_CONVERSATION_UUID)
            ?: currentConversation?.uuid ?: return
        val conversation = service.findConversationByUuid(uuid)
        if (conversation == null) {
            sessionReady.value = true
            return
        }
        selectConversationOnUi(conversation)
        intent?.getStringExtra(ConversationActivityMVVM.EXTRA_TEXT)?.let {
            getFragment(this)?.appendText(it)
        }
    }

    fun selectConversationOnUi(conversation: Conversation?) {
        if (conversation == null) return
        if (currentConversation !== conversation) saveDraft()
        currentConversation = conversation
        service?.prepareConversation(conversation, drafts[conversation.uuid])
        refreshConversations()
        updateCallButtons()
        muteVisibility.value = true
        selectionVisibility.value = max(messageItems.size - 1, 0)
    }

    /** Reloads the open conversation: messages, toolbar and whether the user can write to it. */
    fun refreshConversations() {
        val conversation = currentConversation ?: return
        conversation.loadMessages(messageItems)
        sortAndRefresh()
        messages.value = ArrayList(messageItems)
        updateHeader(conversation)
        if (conversation.mode == Conversation.MODE_SINGLE || conversation.mucOptions.participating()) {
            attachVisibility.value = true
        } else {
            sendButtonVisibility.value = true
        }
        storageDeniedFlag.value = context.getString(StringIds.send_message_to_x, conversation.name)
    }

    /**
     * The SMS screen has stored a copy of its text in the open conversation (it tells so with the
     * broadcast "activity-2-initialized"): its messages are taken from the database again.
     */
    fun reloadMessages() {
        val conversation = currentConversation ?: return
        service?.loadMessages(conversation) ?: return
        refreshConversations()
        selectionVisibility.value = max(messageItems.size - 1, 0)
    }

    /** Oldest first, the order the list shows. */
    fun sortAndRefresh() {
        messageItems.sortWith(MessageTimeComparator())
    }

    /** Position of the message whose body is key and whose send time is timeSent (the list key used when reloading), or -1. */
    fun indexOfMessage(key: String?, timeSent: Long?, list: List<ConversationMessage>): Int {
        if (key == null) return -1
        return list.indexOfFirst { it.body == key && it.timeSent == timeSent }
    }

    private fun loadOlderMessages(conversation: Conversation) {
        val oldest = messageItems.firstOrNull()?.timeSent ?: -1L
        Thread {
            val older = database.getMessagesBefore(conversation, 50, oldest)
            if (older.isNotEmpty()) {
                for (message in older) message.prepare()
                conversation.addMessages(0, older)
            }
            activity.runOnUiThread {
                if (older.isEmpty()) {
                    conversation.messagesLoaded.set(true)
                } else {
                    MessageUpdateListener(this).onMessageUpdated(older.size, conversation)
                }
            }
        }.start()
    }

    private fun updateHeader(conversation: Conversation) {
        subtitle.value = conversation.name
        val status = if (conversation.mode == Conversation.MODE_SINGLE) {
            Utils.addPlusPrefix(phoneNumber(conversation))
        } else {
            conversation.mucOptions.subject ?: ""
        }
        statusSubtitle.value = status
        statusVisibility.value = if (status.isNullOrEmpty()) View.GONE else View.VISIBLE
        val jid = conversation.jid?.toBareJid()?.toString().orEmpty()
        val contact = if (jid.isEmpty()) null else database.findContact(jid)
        val avatar = Utils.loadContactAvatar(context, contact, service, true)
        selectedColor.value = avatar?.let { BitmapDrawable(context.resources, it) }
    }

    /** The number of the one-to-one partner. */
    private fun phoneNumber(conversation: Conversation): String = phoneNumber(conversation.jid)

    /**
     * The number the backend knows for a Jabber ID: the stored phone number, else the jid's local
     * part, which for an enterprise account has the version code and customer id before the number.
     */
    private fun phoneNumber(jid: Jid?): String {
        val prefs = PreferenceStore(context, "HYBRID_DIALER")
        val local = jid?.localpart.orEmpty().let { if (prefs.getSecureString("APP_TYPE_VALUE", "") == "APP_TYPE_UC") it
            else it.replace(AppConfig.versionCode + prefs.getSecureString("CustomerID", ""), "") }
        if (local.isEmpty()) return ""
        return database.getPhoneNumber(local).ifEmpty { local }
    }

    // ---- menu ----

    /** Which actions apply: calls and details for a one-to-one chat, group info for a room, SMS for both. */
    fun updateCallButtons() {
        val conversation = currentConversation
        val single = conversation == null || conversation.mode == Conversation.MODE_SINGLE
        val known = conversation != null && single &&
            database.findContact(conversation.jid?.toBareJid()?.toString().orEmpty()) != null
        val video = try {
            MyApplication.corePreferences.isVideoEnabled
        } catch (e: RuntimeException) {
            false
        }
        callButtonVisibility.value = single
        callVisibility.value = single && !known
        recordVisibility.value = !single
        avatarVisibility.value = single
        voiceVisibility.value = single && video
        callEnabled.value = true
        // the attachment items: choose file, take picture, choose picture
        videoVisibility.value = true
        callAvailable.value = true
        typingVisibility.value = true
    }

    fun placeCall(video: Boolean) {
        val conversation = currentConversation ?: return
        val number = phoneNumber(conversation)
        if (number.isEmpty()) return
        val sipUser = database.getSubscriberUser(number).ifEmpty { number }
        LinphoneManager.newOutgoingCall(sipUser, conversation.name, video)
    }

    fun openNewSms() {
        val conversation = currentConversation ?: return
        if (conversation.mode == Conversation.MODE_MULTI) {
            // the group's members as the server lists them, then the screen's group form
            activity.fetchConferenceMembers(conversation) { openGroupSms(conversation) }
            return
        }
        val intent = Intent(activity, NewSMSScreen::class.java)
        intent.putExtra("Screenname", "Single")
        intent.putExtra("UserName", conversation.name)
        intent.putExtra("UserMoNumber", phoneNumber(conversation))
        intent.putExtra("AccountUIUID", conversation.accountUuid)
        intent.putExtra("UserJID", conversation.jid?.toBareJid()?.toString())
        activity.startActivity(intent)
    }

    /**
     * The SMS screen's group form: each member of the group (the user too, whom the screen leaves
     * out) with the group's account and Jabber ID, the name the phone book gives (else the number)
     * and the number the backend knows.
     */
    private fun openGroupSms(conversation: Conversation) {
        val group = conversation.jid?.toBareJid()?.toString().orEmpty()
        val members = ArrayList<GroupUser>()
        for (user in conversation.mucOptions.users) {
            val jid = user.jid?.toBareJid() ?: continue
            members.add(GroupUser(conversation.accountUuid, group,
                database.getDisplayNameForJid(jid.toString(), context), phoneNumber(jid)))
        }
        val intent = Intent(activity, NewSMSScreen::class.java)
        intent.putExtra("Screenname", "Group")
        intent.putExtra("GroupUserlist", members)
        activity.startActivity(intent)
    }

    /** Adds the partner's number to the phone book. */
    fun startNewContact() {
        val conversation = currentConversation ?: return
        val intent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, Utils.addPlusPrefix(phoneNumber(conversation)))
        intent.putExtra(ContactsContract.Intents.Insert.NAME, conversation.name)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            toastMessage.value = context.getString(StringIds.lbl_something_went_wrong)
        }
    }

    fun openLocation() {
        if (activity.hasLocationPermissions(ConversationActivityMVVM.REQUEST_CODE_LOCATION)) {
            activity.startActivityForResult(
                Intent(activity, ShareLocationActivity::class.java),
                ConversationActivityMVVM.REQUEST_CODE_LOCATION
            )
        }
    }

    fun openWallpaper() {
        activity.startActivity(Intent(activity, WallPaperActivity::class.java))
    }

    fun openContactDetails() {
        val conversation = currentConversation ?: return
        if (conversation.mode == Conversation.MODE_MULTI) {
            openConferenceDetails()
            return
        }
        val intent = Intent(activity, PhoneBookDetailActivityMVVM::class.java)
        intent.putExtra("ContactListObject", phoneNumber(conversation))
        activity.startActivity(intent)
    }

    /** The title block: the partner's details, or the group's. */
    fun onAddContactClicked() = openContactDetails()

    fun openConferenceDetails() {
        val conversation = currentConversation ?: return
        val intent = Intent(activity, ConferenceDetailsActivityMVVM::class.java)
        intent.putExtra(ConferenceDetailsActivityMVVM.EXTRA_UUID, conversation.uuid)
        activity.startActivity(intent)
    }

    /** Clears the chat history of the open conversation. */
    fun leaveConversationAction() {
        val conversation = currentConversation ?: return
        database.deleteMessages(conversation)
        conversation.clearMessages()
        service?.updateConversationUi()
        refreshConversations()
    }

    /** Picks a picture (gallery). */
    fun openGallery() {
        if (activity.hasStoragePermission(ConversationActivityMVVM.REQUEST_CODE_PHOTOS)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            activity.startActivityForResult(intent, ConversationActivityMVVM.REQUEST_CODE_PHOTOS)
        }
    }

    /** Picks a file. */
    fun openCamera() {
        if (activity.hasStoragePermission(ConversationActivityMVVM.REQUEST_CODE_FILE)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            activity.startActivityForResult(intent, ConversationActivityMVVM.REQUEST_CODE_FILE)
        }
    }

    /** Where the camera writes the picture it takes (a new row of the phone's pictures). */
    private var cameraImageUri: Uri? = null

    /** Takes a picture with the camera. */
    fun openRecorder() {
        if (activity.hasCameraPermission(ConversationActivityMVVM.REQUEST_CODE_CAMERA)) {
            cameraImageUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            activity.startActivityForResult(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri),
                ConversationActivityMVVM.REQUEST_CODE_CAMERA
            )
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            ConversationActivityMVVM.REQUEST_CODE_LOCATION -> {
                val latitude = data?.getDoubleExtra("latitude", 0.0) ?: return
                val longitude = data.getDoubleExtra("longitude", 0.0)
                sendText("geo:$latitude,$longitude")
            }
            ConversationActivityMVVM.REQUEST_CODE_PHOTOS,
            ConversationActivityMVVM.REQUEST_CODE_FILE,
            ConversationActivityMVVM.REQUEST_CODE_CAMERA -> {
                val uri = if (requestCode == ConversationActivityMVVM.REQUEST_CODE_CAMERA) cameraImageUri else data?.data
                val conversation = currentConversation
                if (uri == null || conversation == null || service == null) {
                    toastMessage.value = context.getString(StringIds.file_transmission_failed)
                } else {
                    service?.sendFile(conversation, uri, requestCode != ConversationActivityMVVM.REQUEST_CODE_FILE)
                }
            }
        }
    }

    fun handleCustomResult(requestCode: Int, resultCode: Int, data: Intent?) =
        handleActivityResult(requestCode, resultCode, data)

    fun handlePermissionResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        when (requestCode) {
            ConversationActivityMVVM.REQUEST_CODE_CAMERA ->
                if (granted) openRecorder() else pgpWarningVisibility.value = true
            ConversationActivityMVVM.REQUEST_CODE_PHOTOS ->
                if (granted) openGallery() else storageDenied.value = true
            ConversationActivityMVVM.REQUEST_CODE_FILE ->
                if (granted) openCamera() else storageDenied.value = true
            ConversationActivityMVVM.REQUEST_CODE_LOCATION ->
                if (granted) openLocation()
                else toastMessage.value = context.getString(StringIds.no_location_permission)
        }
    }

    // ---- lifecycle ----

    fun onStart() {
        refreshConversations()
    }

    fun onResume() {
        try {
            MyApplication.coreContext.core.addListener(callListener)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    fun onPause() {
        saveDraft()
        sendPausedState()
        try {
            MyApplication.coreContext.core.removeListener(callListener)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /** The screen stops listening to the service: a group invite waiting for it is dropped. */
    fun clearConferenceState() {
        activity.mPendingConferenceInvite = null
    }

    // ---- composing and sending ----

    private fun inputText(): String =
        getFragment(this)?.viewDataBinding?.messageInput?.text?.toString().orEmpty()

    fun sendCurrentMessage() {
        val text = inputText().trim()
        if (text.isEmpty()) return
        if (sendText(text)) {
            currentConversation?.let { drafts.remove(it.uuid) }
            loadingVisibility.value = true
        }
    }

    private fun sendText(text: String): Boolean {
        val conversation = currentConversation ?: return false
        val service = service ?: return false
        if (conversation.mode == Conversation.MODE_MULTI && !conversation.mucOptions.participating()) {
            sendButtonVisibility.value = true
            return false
        }
        val message = ConversationMessage(
            conversation, text, ConversationMessage.ENCRYPTION_NONE, ConversationMessage.STATUS_UNSEND
        )
        service.sendMessage(message)
        composing = false
        refreshConversations()
        selectionVisibility.value = max(messageItems.size - 1, 0)
        return true
    }

    fun updateSendVisibility() {
        xmppEnabled.value = if (inputText().isBlank()) View.GONE else View.VISIBLE
    }

    fun updateTypingState() {
        updateSendVisibility()
        if (inputText().isEmpty()) sendPausedState()
    }

    /** Typing state of the user, told to the partner of a one-to-one chat (chat states). */
    fun sendComposingState() {
        if (!composing) currentConversation?.let { service?.sendChatState(it, "composing") }
        composing = true
    }

    fun sendPausedState() {
        if (composing) currentConversation?.let { service?.sendChatState(it, "paused") }
        composing = false
    }

    /** Tab in a group chat completes the nick being typed from the group's members. */
    fun autoCompleteName(repeated: Boolean) {
        val conversation = currentConversation ?: return
        if (conversation.mode != Conversation.MODE_MULTI) return
        val input = getFragment(this)?.viewDataBinding?.messageInput ?: return
        val text = input.text?.toString().orEmpty()
        val start = if (repeated) completionStart.coerceAtMost(text.length) else text.lastIndexOf(' ') + 1
        val prefix = if (repeated) completionPrefix else text.substring(start)
        if (prefix.isEmpty()) return
        completionStart = start
        completionPrefix = prefix
        val names = conversation.mucOptions.users.map { it.name }
            .filter { it.startsWith(prefix, ignoreCase = true) }.sorted()
        if (names.isEmpty()) return
        val name = if (repeated && names.size > 1) names[1] else names[0]
        input.setText(text.substring(0, start) + name + if (start == 0) ": " else " ")
        input.setSelection(input.text?.length ?: 0)
    }

    /** Private messages to a single member of a group are not offered, so Enter is never taken. */
    fun shouldSendPrivate(): Boolean = false

    fun saveDraft() {
        val conversation = currentConversation ?: return
        val text = inputText()
        if (text.isBlank()) drafts.remove(conversation.uuid) else drafts[conversation.uuid] = text
    }

    /** "Not part of this group": closes the conversation. */
    fun sendContactMessage(conversation: Conversation?) {
        if (conversation == null) return
        service?.archiveConversation(conversation)
        sessionReady.value = true
    }

    // ---- message context menu ----

    fun copyMessageText(message: ConversationMessage?) {
        val body = message?.body ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(StringIds.message_text), body))
        toastMessage.value = context.getString(StringIds.message_copied_to_clipboard)
    }

    fun retryMessage(message: ConversationMessage) {
        service?.sendMessage(message)
        refreshConversations()
    }

    /** "Retry decryption": messages are not encrypted here, so an own message is sent again. */
    fun resendMessage(message: ConversationMessage?) {
        if (message == null || message.status == ConversationMessage.STATUS_RECEIVED) return
        retryMessage(message)
    }

    fun downloadAttachment(message: ConversationMessage?) {
        if (message == null) return
        service?.downloadFile(message)
    }

    fun cancelDownload(message: ConversationMessage) {
        message.transferable?.cancel()
        if (message.status != ConversationMessage.STATUS_RECEIVED) message.status = ConversationMessage.STATUS_SEND_FAILED
        database.updateMessage(message)
        refreshConversations()
    }

    /** Deletes the message's file from the phone and marks the message so. */
    fun deleteAndRefresh(message: ConversationMessage?) {
        if (message == null) return
        service?.fileBackend?.getFile(message)?.delete()
        message.isFileDeleted = true
        database.updateMessage(message)
        refreshConversations()
    }

    fun deleteMessage(message: ConversationMessage?, deleteMedia: Boolean) {
        if (message == null) return
        if (deleteMedia) service?.fileBackend?.getFile(message)?.delete()
        database.deleteMessage(message)
        currentConversation?.messages?.remove(message)
        service?.updateConversationUi()
        refreshConversations()
    }

    // ---- transfer buttons of a message row (MessageAdapter) ----

    fun startTransfer(message: ConversationMessage) = downloadAttachment(message)

    fun cancelTransfer(message: ConversationMessage) = cancelDownload(message)

    /** A received file is fetched again; an own message is sent again. */
    fun retryTransfer(message: ConversationMessage) {
        if (message.status == ConversationMessage.STATUS_RECEIVED) downloadAttachment(message)
        else retryMessage(message)
    }
}
