/*
 * Backs a group-conversation details screen. It holds the loaded Conversation, publishes screen
 * state through LiveData fields, and turns user actions into calls on the XMPP connection service
 * or on a REST leave-group API. onConversationLoaded has to run first, because nearly every action
 * dereferences conversation with !!; it also replays any activity result that was stored while the
 * service was unbound. onActivityResult routes results from the contact picker, the image chooser,
 * the crop screen and the camera: a chosen image is cropped square into a cache file, and the
 * cropped or captured file is published as the room avatar. The avatar callbacks then clear the
 * uploading flag and refresh the shown bitmap.
 */
package com.zalravel.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import b2c.api.B2CApiClient
import callbacks.ApiCallback
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.persistance.FileBackend
import com.zalravel.services.XmppConnectionService
import com.zalravel.xmpp.jid.InvalidJidException
import com.syvirix.MyApplication
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.LogKt
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.LeaveGroupResponse
import com.soundcloud.android.crop.Crop
import app.entities.Contact2
import app.avatar.Account2
import entities.Conversation
import app.avatar.ConversationMessage
import app.avatar.ConversationOptions
import forms.DataField
import forms.DataForm
import jid.Jid
import parsing.DataFormParser
import util.FilePathResolver
import app.prefs.PreferenceStore
import app.resources3.DrawableResources
import app.resources3.StringIds
import xmpp.stanza.Iq
import java.io.File
import java.util.ArrayList
import java.util.Comparator

/**
 * Implements OnMemberActionListener so it can pass itself as the listener to changeAffiliation;
 * showMemberError and onRoomUpdated are the two callbacks it provides.
 */
class ConferenceDetailsViewModel(private val context: Context, private val xmppActivity: XmppActivity) :ViewModel(), XmppConnectionService.OnMemberActionListener {
    val leaveEnabled = MutableLiveData<Boolean>()
    val adminState = MutableLiveData<String>()
    private val muteEnabled = MutableLiveData<Boolean>()
    private val deleteEnabled = MutableLiveData<Boolean>()
    private val loadingEnabled = MutableLiveData<Boolean>()
    private val saveEnabled = MutableLiveData<Boolean>()
    private val busyEnabled = MutableLiveData<Boolean>()
    val leaveResult = MutableLiveData<Boolean>()
    val publishing = MutableLiveData<Boolean>()
    val avatarStatus = MutableLiveData<Boolean>()
    val rosterState = MutableLiveData<Boolean>()
    val ownerState = MutableLiveData<String>()
    val inviteState = MutableLiveData<Int>()
    val mutedState= MutableLiveData<Int>()
    val lockedState= MutableLiveData<Int>()
    val pendingState= MutableLiveData<String>()
    val visibilityState= MutableLiveData<Int>()
    val editState= MutableLiveData<Boolean>()
    val removeState= MutableLiveData<Boolean>()
    val refreshing= MutableLiveData<Boolean>()
    val modeState= MutableLiveData<String>()
    val historyState= MutableLiveData<Boolean>()
    val inviteNote= MutableLiveData<String>()
    val nameText= MutableLiveData<String>()
    val subjectText= MutableLiveData<String>()
    val descriptionText= MutableLiveData<String>()
    val membersText= MutableLiveData<String>()
    val titleText= MutableLiveData<String>()
    val errorText= MutableLiveData<Int>()
    val infoText= MutableLiveData<String>()
    val toastText= MutableLiveData<String>()
    val avatarBitmap= MutableLiveData<Bitmap>()
    val pendingAvatarBitmap= MutableLiveData<Bitmap>()
    /**
     * Stays null until onConversationLoaded finds a conversation by uuid, and the setter is
     * private to this class. Most public methods use !! on it, so calling them earlier throws.
     */
    var conversation: Conversation? = null
        private set
    val defaultIconRes= MutableLiveData<Int>()
    var contact: Contact2? = null
    /**
     * Filled in from outside before the camera is launched, and read when the capture request code
     * comes back with RESULT_OK.
     */
    var captureUri :Uri? = null
    /**
     * Holds the request code and intent of a result that arrived while the connection service was
     * unbound; the result code is kept separately in postponedResultCode.
     */
    private var postponedResult: Pair<Int, Intent?>? = null
    private var postponedResultCode = Activity.RESULT_OK
    val subjectField = ObservableField<String>()
    private val notifier = PreferenceStore(context, "HYBRID_DIALER")
    private var active = true
    private var avatarUploading = false
    private var inviteLinkCache = ""
    private val database = DatabaseBackend.getInstance(context)

    /**
     * Gives these LiveData fields a starting value of false, so observers see a defined Boolean
     * instead of null before any action runs.
     */
    init {
        muteEnabled.setValue(false)
        deleteEnabled.setValue(false)
        loadingEnabled.setValue(false)
        saveEnabled.setValue(false)
        leaveResult.setValue(false)
        publishing.setValue(false)
        avatarStatus.setValue(false)
        rosterState.setValue(false)
        refreshing.setValue(false)
    }

    /**
     * Opens the contact picker only when the account is ONLINE; otherwise it shows the
     * failed_leave string as a toast.
     */
    val clickListener =
        View.OnClickListener { v ->
            if (conversation!!.account.status == Account2.AccountStatus.ONLINE) {
                startContactPicker(conversation)
            } else {
                toastText.setValue(context.resources.getString(StringIds.failed_leave))
            }
        }

    private fun startContactPicker(conversation: Conversation?) {
        val intent = Intent(context, ChooseContactActivityMVVM::class.java)
        val jids = ArrayList<String>()

        // For group chats, current members are filtered out of the picker
        if (conversation!!.groupType != null && conversation.groupType == 1) {
            val existingJidList = conversation.options.users

            for (participant in existingJidList) {
                val jid = participant.jid
                if (jid != null) {
                    jids.add(jid.toBareJid().toString())
                }

            }
        } else {
            // For conversations that are not group type 1, the conversation's own bare JID is the
            // only entry left out of the picker.
            jids.add(conversation.jid.toBareJid().toString())
        }

        intent.putStringArrayListExtra("filter_contacts", jids)
        intent.putExtra("conversation", conversation.uuid)
        intent.putExtra("subject", conversation.name)
        intent.putExtra(
            "account",
            conversation.account.jid.toBareJid().toString()
        )
        // Request code 258 is matched in onActivityResult, which parses the picked contacts into a
        // pending conference invite.
        xmppActivity.startActivityForResult(intent, 258)
    }

    /**
     * Both callbacks move to the UI thread before touching LiveData, because setValue must be
     * called on the main thread; both also clear the uploading flag.
     */
    private val removeAvatarCallback = object : AvatarLoadListener<Conversation?> {
        override fun onSuccess(conversation: Conversation?) {
            xmppActivity.runOnUiThread {
                setAvatarUploading(false)
                toastText.setValue(context.resources.getString(StringIds.lbl_grpiconsucessremove))
                xmppActivity.xmppConnectionService.updateConversationUi()
            }

        }

        override fun onError(errorCode: Int, `object`: Conversation?) {
            xmppActivity.runOnUiThread {
                setAvatarUploading(false)
                MyApplication.showToast(context, StringIds.error_publish_avatar_server_reject)
            }

        }
    }

    /**
     * On success and on error alike, it clears the uploading flag and reloads the room avatar at
     * 48 px from the avatar service, falling back to no_group_img when no bitmap comes back. Only
     * success shows a toast.
     */
    private val uploadAvatarCallback = object : AvatarLoadListener<Any?> {
        override fun onSuccess(result: Any?) {
            setAvatarUploading(false)
            xmppActivity.runOnUiThread {
                setAvatarUploading(false)
                toastText.setValue(context.resources.getString(StringIds.lbl_grpiconsucess))
                if (conversation != null) {
                    val bitmap =
                        xmppActivity.avatarService().get(
                            conversation,
                            xmppActivity.getPixel(48)
                        )

                    if (xmppActivity.avatarService() != null && bitmap != null) {
                        avatarBitmap.setValue(bitmap)
                    } else {
                        defaultIconRes.setValue(DrawableResources.no_group_img)
                    }
                }
            }
        }

        override fun onError(errorCode: Int, `object`: Any?) {
            setAvatarUploading(false)
            xmppActivity.runOnUiThread {
                setAvatarUploading(false)
                if (conversation != null) {
                    val bitmap =
                        xmppActivity.avatarService().get(
                            conversation,
                            xmppActivity.getPixel(48)
                        )

                    if (xmppActivity.avatarService() != null && bitmap != null) {
                        avatarBitmap.setValue(bitmap)
                    } else {
                        defaultIconRes.setValue(DrawableResources.no_group_img)
                    }
                }
            }
        }
    }

    /**
     * Leaves the group through the REST client rather than over XMPP. Every callback path resets
     * publishing, so a progress indicator bound to it stops whatever the outcome.
     */
    private fun leaveGroup() {
        val callback = object : ApiCallback {
            override fun onFailure(error: String?) {
                leaveResult.setValue(false)
                publishing.setValue(false)
                Utils.showErrorToast(context, error)
            }

            override fun onSuccess(response: Any, jsonInString: String) {
                leaveResult.setValue(false)
                publishing.setValue(false)
                val leaveResponse = response as LeaveGroupResponse
                // The comparison ignores case, and only the response code "300" counts as success
                // here. For any other code, such as "200", the else branch shows the server's
                // description.
                if ("300".equals(leaveResponse.getResponseCode(), true)) {
                    // Only group type 1 gets the announcement message and the delayed archive. For
                    // other types a "300" response just clears the flags, with no further local
                    // change.
                    if (conversation!!.groupType != null && conversation!!.groupType == 1) {
                        val messagee: ConversationMessage

                        messagee = ConversationMessage(
                            conversation,
                            conversation!!.account.jid.toBareJid().toString() + " " + context.resources.getString(
                                StringIds.lbl_lftgrp
                            ),
                            0,
                            24
                        )


                        messagee.setEncryption(4)
                        messagee.setType(24)
                        messagee.setSender(conversation!!.account.jid.toBareJid())
                        messagee.setRecipient(conversation!!.jid)

                        xmppActivity.xmppConnectionService.sendMessage(messagee)
                        // The handler is bound to the main looper, so the delayed archive runs on
                        // the main thread whichever thread delivered the API response.
                        val mainHandler = Handler(Looper.getMainLooper())

                        // Archive the conversation shortly after the "left group" message is sent
                        mainHandler.postDelayed({
                            xmppActivity.xmppConnectionService.archiveConversation(conversation)
                            xmppActivity.xmppConnectionService.getNotificationService().clear(conversation)
                            conversation!!.setStatus(1)
                            conversation!!.options.reset()
                            conversation!!.options.setAccessMode(ConversationOptions.AccessMode.MEMBERS_ONLY)
                        }, 200)



                        // Set after the leave is announced, the same way lockConversation and
                        // archiveRoom set it when they end the room.
                        avatarStatus.setValue(true)
                    }
                } else {
                    // An empty description falls back to the generic "something went wrong" string
                    // rather than showing a blank toast.
                    if (leaveResponse.getResponseDescription().toString().length == 0) {
                        toastText.setValue(context.resources.getString(StringIds.lbl_something_went_wrong))
                    } else {
                        toastText.setValue(leaveResponse.getResponseDescription().toString())
                    }
                }
            }

            override fun onApiErrorResponse(errorCode: String?, errorMessage: String?) {
                publishing.setValue(false)
                ErrorResponseHandler().handleErrorCode(errorCode, errorMessage, context, true, false)

            }

        }

        // Without a network connection no request is made and publishing is left unchanged; only a
        // toast is shown.
        if (Utils.isNetworkAvailable()) {
            publishing.setValue(true)
            val apiClient = B2CApiClient()
            // The request arguments are the room JID's localpart, the room JID's domainpart and
            // the account's bare JID, in that order.
            val token = conversation!!.jid.localpart
            val accept = conversation!!.jid.domainpart
            val key = conversation!!.account.jid.toBareJid().toString()

            apiClient.leaveGroup(
                token, accept,
                key, callback
            )
        } else {
            toastText.setValue(context.resources.getString(StringIds.msg_internet_not_connected_message))
        }
    }

    /**
     * Builds a Jid from the contact's avatar field; an InvalidJidException is logged and turns
     * into a null result.
     */
    fun getContactJid(): Jid? {
        try {
            return Jid(contact!!.avatar, true)
        } catch (e: InvalidJidException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns "xmpp:" followed by the room's bare JID and "?join", or an empty string when no
     * conversation is loaded yet.
     */
    fun getInviteLink(): String {
        return if (conversation != null) {
            "xmpp:" + conversation!!.jid.toBareJid() + "?join"
        } else {
            ""
        }
    }

    /**
     * The member's bare JID fills the format argument; for a null member the safe call gives null,
     * and toString turns it into the text "null".
     */
    override fun showMemberError(member: Jid?, errorResId: Int) {
        infoText.setValue(context.resources.getString(errorResId, member?.toBareJid().toString()))
    }

    /**
     * Only an ONLINE account sends the affiliation change; this view model is registered as the
     * listener for the outcome.
     */
    fun grantAdmin(jid: Jid?) {
        if (conversation!!.account.status == Account2.AccountStatus.ONLINE) {
            xmppActivity.xmppConnectionService.changeAffiliation(
                conversation,
                jid,
                ConversationOptions.Affiliation.ADMIN,
                this
            )
        } else {
            toastText.setValue(context.resources.getString(StringIds.failed_leave))
        }
    }

    /**
     * Any room update triggers a full refresh of the hosting activity.
     */
    override fun onRoomUpdated(jid: Jid?) {
        xmppActivity.refreshUi()
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun isActive(): Boolean {
        return active
    }

    fun isMembersOnly(): Boolean {
        return (conversation!!.options.accessMode
                === ConversationOptions.AccessMode.MEMBERS_ONLY)
    }

    fun isOnline(): Boolean {
        return conversation!!.account.status === Account2.AccountStatus.ONLINE
    }

    fun isAvatarUploading(): Boolean {
        return avatarUploading
    }

    /**
     * Only records the flag. It is set to true before publishAvatar or removeAvatar, and cleared
     * by the matching callback.
     */
    fun setAvatarUploading(uploading: Boolean) {
        avatarUploading = uploading
    }

    /**
     * Decodes the image at up to 800 px for preview. A null bitmap shows the default group icon,
     * and any exception is logged and leaves both LiveData fields as they were.
     */
    protected fun loadAvatar(avatar: Uri?) {
        try {
            val bitmap =
                xmppActivity.xmppConnectionService.getFileBackend().loadBitmap(
                    avatar,
                    xmppActivity.getPixel(800)
                )
            if (bitmap != null) {
                avatarBitmap.setValue(bitmap)
            } else {
                defaultIconRes.setValue(DrawableResources.no_group_img)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The contact-picker result (258) is handled whether or not the service is bound. All other
     * results need a bound service; otherwise they are stored for onConversationLoaded to replay.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 258 && resultCode == Activity.RESULT_OK && data != null) {
            // A parsed invite is executed at once and then cleared; the "creating conference"
            // toast appears only when execute returns true.
            xmppActivity.mPendingConferenceInvite = xmppActivity.PendingConferenceInvite().parse(data)
            if (xmppActivity.mPendingConferenceInvite != null) {
                if (xmppActivity.mPendingConferenceInvite!!.execute(xmppActivity)) {
                    toastText.setValue(context.resources.getString(StringIds.creating_conference))
                }
                xmppActivity.mPendingConferenceInvite = null
            }
            refreshing.setValue(true)
        } else if (xmppActivity.xmppConnectionServiceBound) {
            // Any stored result is dropped, since a result is being handled live now.
            postponedResult = null
            if (resultCode == Activity.RESULT_OK && data != null) {
                val avatar = data.data
                // For the image chooser, the attachment size check must pass and the file access
                // check must find nothing unsafe before cropping starts.
                if ((requestCode == ConferenceDetailsActivityMVVM().chooseImageRequestCode)) {
                    try {
                        if (Utils.checkAttachmentSize(context, avatar)) {
                            if (FileBackend.isUnsafeFileAccess(context, avatar)) {
                                toastText.setValue(context.resources.getString(StringIds.security_error_invalid_file_access))
                                return
                            } else {
                                var actualPath = FilePathResolver.getPath(context, avatar)
                                val deferredUri = if (actualPath != null) {
                                    Uri.parse("file://" + actualPath)
                                } else {
                                    avatar
                                }
                                // The crop output always goes to the same cache file,
                                // croppedAvatar, which the crop-result branch reads back; each
                                // crop overwrites the previous one.
                                val uri = Uri.fromFile(File(context.cacheDir, "croppedAvatar"))
                                val pixel = xmppActivity.getPixel(800)
                                // The crop is forced square, and both sides are capped at the
                                // pixel equivalent of 800.
                                Crop.of(deferredUri, uri).asSquare().withMaxSize(pixel, pixel)
                                    .start(xmppActivity)
                            }
                        }
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (requestCode == ConferenceDetailsActivityMVVM().chooseFileRequestCode) {

                    // A file chosen this way is only shown as a preview through loadAvatar;
                    // nothing is published on this path.
                    if (FileBackend.isUnsafeFileAccess(context, avatar)) {
                        toastText.setValue(context.resources.getString(StringIds.security_error_invalid_file_access))
                        return
                    } else {
                        loadAvatar(avatar)
                    }
                } else if (requestCode == 6709) {
                    // Result of the crop activity
                    val uri = Uri.fromFile(File(context.cacheDir, "croppedAvatar"))
                    // The cropped file is previewed and then published. The uploading flag stays
                    // true until uploadAvatarCallback clears it.
                    loadAvatar(uri)
                    if (uri != null) {
                        setAvatarUploading(true)
                        xmppActivity.xmppConnectionService.publishAvatar(
                            conversation!!.account,
                            uri,
                            conversation!!.jid.toBareJid(),
                            conversation,
                            uploadAvatarCallback
                        )
                    }
                }
            } else if (requestCode == 6709 && data != null) {
                // This branch runs only when the result is not RESULT_OK. Of the crop errors, only
                // OutOfMemoryError produces a toast; others pass silently.
                val cropError = Crop.getError(data)
                if (cropError != null) {
                    if (cropError is OutOfMemoryError) {
                        toastText.setValue(context.resources.getString(StringIds.selection_too_large))
                    }
                }
            }
        } else {
            // The request code, result code and data are kept, and a newer result replaces an
            // older one. The replay in onConversationLoaded passes the stored result code.
            postponedResult = Pair(requestCode, data)
            postponedResultCode = resultCode
        }
        // Camera results are checked after the routing above, as a separate step. When the service
        // is unbound, the capture result is stored above and handled here only when it is
        // replayed.
        if (xmppActivity.xmppConnectionServiceBound) {
            if (requestCode == ConferenceDetailsActivityMVVM().captureRequestCode) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        try {

                            loadAvatar(captureUri)
                            if (captureUri != null) {
                                setAvatarUploading(true)
                                xmppActivity.xmppConnectionService.publishAvatar(
                                    conversation!!.account,
                                    captureUri,
                                    conversation!!.jid.toBareJid(),
                                    conversation,
                                    uploadAvatarCallback
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // A cancelled capture does nothing; any other non-OK result code shows the
                    // capture-failed toast.
                    Activity.RESULT_CANCELED -> {}
                    else -> toastText.setValue(context.resources.getString(StringIds.lbl_sorry_failed_to_capture_image))
                }

            }

        }
    }

    /**
     * Editing needs an ONLINE account and an access mode other than MEMBERS_ONLY. The editor
     * starts from the current subject when it is non-empty, and from the conversation name
     * otherwise.
     */
    fun editSubject() {
        if (conversation!!.account.status == Account2.AccountStatus.ONLINE && conversation!!.options
                .accessMode !== ConversationOptions.AccessMode.MEMBERS_ONLY
        ) {
            if (conversation != null && conversation!!.options.subject != null && conversation!!.options
                    .subject.length > 0
            ) {
                xmppActivity.quickEdit(
                    conversation!!.options.subject,
                    StringIds.edit_subject_hint
                ) { s ->
                    xmppActivity.xmppConnectionService.setConferenceSubject(conversation, s, false)
                    // Besides setting the subject, the entered text is parsed into a bundle, and
                    // its muc#roomconfig_roomname entry is sent as a room-configuration form in a
                    // muc#owner IQ of type SET.
                    val bundle = DataFormParser.parse(s)
                    val form = DataForm()
                    val field = DataField("muc#roomconfig_roomname")
                    field.setValue(bundle.getString("muc#roomconfig_roomname"))
                    form.addField(field)
                    form.seal()
                    val iq = Iq(Iq.Type.SET)
                    iq.setTo(conversation!!.jid.toBareJid())
                    iq.setQueryNamespace("http://jabber.org/protocol/muc#owner").addChild(form)
                    // The IQ reply is only logged; neither success nor error changes any state.
                    xmppActivity.xmppConnectionService.sendIqPacket(conversation!!.account, iq) { account, packet ->
                        LogKt.verbose("Hybrid", "Subject Changed")
                    }
                }
            } else {
                xmppActivity.quickEdit(
                    conversation!!.name,
                    StringIds.edit_subject_hint
                ) { s ->
                    xmppActivity.xmppConnectionService.setConferenceSubject(conversation, s, false)
                    val bundle = DataFormParser.parse(s)
                    val form = DataForm()
                    form.addField(DataField("muc#roomconfig_roomname"))
                    // Unlike the branch above, the field gets a value only when the bundle
                    // contains its key; otherwise the form is sealed with the field empty.
                    val fields = form.getFields()
                    for (field in fields) {
                        if (bundle.containsKey(field.getVar())) {
                            field.setValue(bundle.getString(field.getVar()))
                        }
                    }
                    form.seal()
                    val iq = Iq(Iq.Type.SET)
                    iq.setTo(conversation!!.jid.toBareJid())
                    iq.setQueryNamespace("http://jabber.org/protocol/muc#owner").addChild(form)
                    xmppActivity.xmppConnectionService.sendIqPacket(conversation!!.account, iq) { account, packet ->
                        LogKt.verbose("Hybrid", "Subject Changed")
                    }
                }
            }
        } else {
            toastText.setValue(context.resources.getString(StringIds.failed_leave))
            return
        }
    }


    /**
     * Runs any pending conference invite first, then loads the conversation. A room with access
     * mode NONE that is not joined, and whose mode is not 2, is joined before members are fetched.
     */
    fun onConversationLoaded(uuid: String?) {
        if (xmppActivity.mPendingConferenceInvite != null) {
            xmppActivity.mPendingConferenceInvite?.execute(xmppActivity)
            xmppActivity.mPendingConferenceInvite = null
        }
        if (uuid != null) {
            conversation = xmppActivity.xmppConnectionService.findConversationByUuid(uuid)

            if (conversation != null && conversation!!.options != null && conversation!!.mode != 2) {
                if (conversation!!.options.accessMode === ConversationOptions.AccessMode.NONE) {
                    if (!conversation!!.options.isJoined()) {
                        xmppActivity.xmppConnectionService.joinRoom(conversation, false, "")
                    }
                }
            }
            if (conversation != null) {
                xmppActivity.fetchConferenceMembers(conversation!!)
            }
            // Set only when a uuid was given, so observers reload after the conversation and
            // member fetch have started.
            refreshing.setValue(true)

        }
        if (postponedResult != null) {
            // The replay passes the stored result code with the stored request code and intent,
            // and then clears the stored result.
            onActivityResult(postponedResult!!.first, postponedResultCode, postponedResult!!.second)
            postponedResult = null
        }

    }

    fun onModifyOptionsFailed() {
        infoText.setValue(context.resources.getString(StringIds.could_not_modify_conference_options))
    }

    fun onModifyOptionsSucceeded() {
        infoText.setValue(context.resources.getString(StringIds.modified_conference_options))
    }

    fun grantMember(jid: Jid?) {
        if (conversation!!.account.status == Account2.AccountStatus.ONLINE) {
            xmppActivity.xmppConnectionService.changeAffiliation(
                conversation,
                jid,
                ConversationOptions.Affiliation.MEMBER,
                this
            )
        } else {
            toastText.setValue(context.resources.getString(StringIds.failed_leave))
        }
    }

    /**
     * There is no online check here, unlike the other actions; the uploading flag is cleared by
     * removeAvatarCallback on either outcome.
     */
    fun removeAvatar() {
        setAvatarUploading(true)
        xmppActivity.xmppConnectionService.removeAvatar(
            conversation!!.account,
            conversation!!.jid.toBareJid(),
            conversation,
            removeAvatarCallback
        )
    }

    /**
     * Destroys the room passed in, but sets MEMBERS_ONLY on this view model's own conversation;
     * the two boolean parameters are not read.
     */
    fun lockConversation(conversation: Conversation?, isWavChat: Boolean, isSubmit: Boolean) {
        xmppActivity.xmppConnectionService.destroyRoom(conversation)
        this.conversation!!.options.setAccessMode(ConversationOptions.AccessMode.MEMBERS_ONLY)
        avatarStatus.setValue(true)

    }

    fun archiveCurrentRoom() {
        archiveRoom(conversation)
    }

    /**
     * In a private room, the contact's JID, built from its avatar field, is given affiliation
     * NONE. A public room only shows an info message. An invalid JID is logged and nothing is
     * sent.
     */
    private fun sendInvite(selectedContact: Contact2?) {
        if (conversation!!.options.isPrivate()) {
            try {
                xmppActivity.xmppConnectionService.changeAffiliation(
                    conversation,
                    Jid(selectedContact!!.avatar, true),
                    ConversationOptions.Affiliation.NONE,
                    this
                )
            } catch (e: InvalidJidException) {
                e.printStackTrace()
            }
        } else {
            infoText.setValue(context.resources.getString(StringIds.lbl_room_is_public))
        }
    }

    /**
     * Checks that the account is ONLINE before sendInvite.
     */
    fun inviteContact(selectedContact: Contact2?) {
        if (conversation!!.account.status == Account2.AccountStatus.ONLINE) {
            sendInvite(selectedContact)
        } else {
            toastText.setValue(context.resources.getString(StringIds.failed_leave))
            return
        }
    }

    /**
     * Leaves the room passed in but archives this.conversation; the two are the same when called
     * from archiveCurrentRoom or toggleLock.
     */
    fun archiveRoom(conversation: Conversation?) {
        xmppActivity.xmppConnectionService.leaveRoom(conversation)
        xmppActivity.xmppConnectionService.archiveConversation(this.conversation)
        this.conversation!!.options.setAccessMode(ConversationOptions.AccessMode.MEMBERS_ONLY)
        avatarStatus.setValue(true)
    }

    /**
     * Uses the same condition as the guard in editSubject, so the UI can hide editing that would
     * only produce the failed_leave toast.
     */
    fun canEditSubject(): Boolean {
        return (conversation!!.account.status === Account2.AccountStatus.ONLINE
                && conversation!!.options
            .accessMode !== ConversationOptions.AccessMode.MEMBERS_ONLY)
    }

    /**
     * Picks one of three outcomes. A MEMBERS_ONLY room is left and archived. Otherwise, if the
     * user's own affiliation ranks(OWNER), the room is destroyed; in every other case the user
     * leaves through the REST API.
     */
    fun toggleLock() {
        if (conversation!!.options
                .accessMode === ConversationOptions.AccessMode.MEMBERS_ONLY
        ) {
            archiveRoom(conversation)
        } else {

            if (conversation!!.options.self.affiliation.ranks(ConversationOptions.Affiliation.OWNER)) {
                lockConversation(conversation, true, true)
            } else {
                leaveGroup()
            }
        }
    }

    /**
     * Sorts contacts by displayName in plain String order, which is case-sensitive; a null contact
     * throws because of !!.
     */
    class UserNameComparator : Comparator<Contact2?> {
        override fun compare(o1: Contact2?, o2: Contact2?): Int {
            return o1!!.displayName.compareTo(o2!!.displayName)

        }
    }

    /**
     * Returns early when the contact has no avatar value. If building the JID throws, con stays
     * null and switchToConversation is still called with null.
     */
    fun openConversation(selectedContact: Contact2?) {
        if (selectedContact!!.avatar == null) return
        var con: Conversation? = null
        try {

            con =
                xmppActivity.xmppConnectionService.findOrCreateConversation(
                    conversation!!.account,
                    Jid(selectedContact.avatar, true).toBareJid(),
                    false
                )
        } catch (e: InvalidJidException) {
            e.printStackTrace()
        }
        xmppActivity.switchToConversation(con)
    }
}
