/*
 * Composes and sends an SMS to one number or to a group, then records the sent text in a local
 * conversation and closes the screen. onCreate reads the "Screenname" extra to pick a mode:
 * "Single", "OtherNumber" or, for any other value, group. It fills the title and number field,
 * wires the recipient autocomplete and the character counter. onBackendConnected picks the top-bar
 * avatar. The send button runs onSendClick, which validates and calls sendSingleSms or
 * sendOtherNumberSms; their callbacks store the message through sendContactMessage,
 * sendGroupMessage or sendAccountMessage. These steps share state through fields such as
 * screenName, userMobileNumber, recipientList, jid, accountUiid and conversation.
 */
package com.zalravel.ui.messages

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import app.avatar.Account2
import entities.Contact2
import entities.Conversation
import app.avatar.ConversationMessage
import app.prefs.PreferenceStore
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import com.zalravel.xmpp.jid.InvalidJidException
import com.syvirix.MyApplication
import com.syvirix.services.BalanceService
import com.syvirix.utils.AppConfig
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.SendSMSResponse

import api.ApiCallback

import jid.Jid

import model.GroupUser

import b2c.api.B2CApiClient

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Screen activity; it handles its own clicks for send, back and the contact photo through onClick.
 */
class NewSMSScreen : XmppActivity(), View.OnClickListener {

    private var titleView: TextView? = null
    private var backView: TextView? = null
    private var subTitleView: TextView? = null
    private var titleContainer: LinearLayout? = null
    private var contactPhoto: ImageView? = null

    private var contact: Contact2? = null
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var avatarBitmap: Bitmap? = null

    private var attachmentView: TextView? = null
    private var sendButton: TextView? = null
    private var messageInput: EditText? = null

    private var preferences: PreferenceStore? = null
    private var database: DatabaseBackend? = null

    /**
     * Selects the send mode: "Single" and "OtherNumber" (compared ignoring case) go to
     * sendSingleSms, and every other value, including null, takes the group path.
     */
    private var screenName: String? = ""
    /**
     * Filled from the "AccountUIUID" extra in Single mode, or from the first group member in group
     * mode; sendContactMessage uses it with jid to find the conversation.
     */
    private var accountUiid: String? = ""
    /**
     * Used as the conversation JID in Single mode and as the group JID in group mode; OtherNumber
     * mode never sets it.
     */
    private var jid: String? = ""
    private var recipientInput: AutoCompleteTextView? = null
    private var recipientName = ""
    /**
     * Overwritten before each send with "<own number> : <trimmed text>"; this is the text passed
     * to the API, not the text stored locally.
     */
    private var messageText = ""
    private var userName: String? = ""
    /**
     * Recipient number for sendSingleSms; outside APP_TYPE_UC, the country code plus customer id
     * prefix is removed from it.
     */
    private var userMobileNumber: String? = ""
    private var userJid: String? = ""
    private var mobileNumberInput: EditText? = null
    private var groupUserList: List<GroupUser>? = null
    private var recipientNumbers: MutableList<String>? = null
    /**
     * Comma-joined raw numbers of the group members other than the user, passed to
     * sendSmsToNumbers in group mode.
     */
    private var recipientList = ""
    /**
     * Own number from preferences, used in group mode to drop the user's own entry by substring
     * containment.
     */
    private var ownMobileNumber = ""
    private var conversation: Conversation? = null
    /**
     * In-memory cache searched by findConversation before the database; getOrCreateConversation
     * also synchronizes on it, so lookup-then-add happens under one lock.
     */
    private val conversations: MutableList<Conversation> = CopyOnWriteArrayList()
    /**
     * smsId and toNumber are filled from an accepted send response through setSmsId and
     * setToNumber.
     */
    private var smsId: String? = ""
    private var toNumber: String? = ""
    private var statusCode = ""
    /**
     * Read from secure preferences; "APP_TYPE_UC" keeps numbers exactly as received instead of
     * stripping the country code plus customer id prefix.
     */
    private var appType = ""
    private var charCountView: TextView? = null

    /**
     * Updates the counter after every edit of the message body; typing "Hi" then a newline shows
     * "3 ".
     */
    private val charCountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            val charCount = s.length // Counts total characters including spaces & newlines
            // charCountView must be found before the watcher is attached; onCreate does this first
            // and adds the watcher as its last step.
            charCountView!!.text = "$charCount "
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.newsms_layout)
        // All preference reads on this screen use this store named "HYBRID_DIALER".
        preferences = PreferenceStore(this, "HYBRID_DIALER")
        database = DatabaseBackend.getInstance(this)


        appType = preferences!!.getSecureString("APP_TYPE_VALUE", "")

        attachmentView = findViewById(ResourceIds.txtattachement)
        recipientInput = findViewById(ResourceIds.multiAutoCompleteTextView1)
        messageInput = findViewById(ResourceIds.edentertexthere)
        sendButton = findViewById(ResourceIds.txtsend)

        // The icon font is applied to the whole relativenewSMS view tree, so icon glyphs in that
        // layout render as icons.
        val color = FontUtils.createTypeface(this, "fonts/app-icon-font.ttf")

        FontUtils.applyTypeface(findViewById(ResourceIds.relativenewSMS), color)
        charCountView = findViewById(ResourceIds.txtCountCharFirst)
        mobileNumberInput = findViewById(ResourceIds.editMobileNumber)

        // Initialize the action bar
        this.setupActionBar()

        val customerId = preferences!!.getSecureString("CustomerID", "")

        val extras = intent.extras
        // All parsing of extras runs in one try block. A failure, such as a missing "UserMoNumber"
        // outside APP_TYPE_UC or an empty group list, is printed, and only the fields set before
        // it keep their values.
        if (extras != null) {
            try {
                this.userName = extras.getString("UserName")
                this.screenName = extras.getString("Screenname")
                this.conversation = null
                // Unchecked cast; only the group branch reads this list here, but
                // onBackendConnected also uses its size.
                this.groupUserList = extras.getSerializable("GroupUserlist") as List<GroupUser>?

                if (screenName.equals("Single", ignoreCase = true)) {
                    // For a prefix P made of AppConfig.countryCode plus the customer id, "P12345"
                    // becomes "12345"; replace removes every occurrence of P, not only a leading
                    // one.
                    this.userMobileNumber = if (appType == "APP_TYPE_UC") extras.getString("UserMoNumber")
                    else extras.getString("UserMoNumber")!!.replace(AppConfig.countryCode + customerId, "")

                    // A non-empty user name is shown in both the number field and the title;
                    // otherwise the number is shown. Sending still uses userMobileNumber either
                    // way.
                    if (!userName.equals("", ignoreCase = true) && userName != null) {
                        mobileNumberInput?.setText(userName)
                        titleView!!.text = userName
                    } else {
                        mobileNumberInput?.setText(this.userMobileNumber)
                        titleView!!.text = this.userMobileNumber
                    }
                    // Only Single mode keeps the account id and JID, because only
                    // sendContactMessage looks up an existing conversation by them.
                    this.accountUiid = extras.getString("AccountUIUID")
                    this.jid = extras.getString("UserJID")
                } else if (screenName.equals("OtherNumber", ignoreCase = true)) {
                    this.userMobileNumber = if (appType == "APP_TYPE_UC") extras.getString("UserMoNumber")
                    else extras.getString("UserMoNumber")!!.replace(AppConfig.countryCode + customerId, "")
                    if (!userName.equals("", ignoreCase = true) && userName != null) {
                        mobileNumberInput?.setText(userName)
                        titleView!!.text = userName
                    } else {
                        mobileNumberInput?.setText(this.userMobileNumber)
                        titleView!!.text = this.userMobileNumber
                    }
                } else {
                    // Group mode: the member list must be non-empty, because the first entry
                    // supplies the account id and group JID.
                    this.ownMobileNumber = preferences!!.getSecureString("Mobile_No", "")
                    accountUiid = groupUserList!![0].accountUiid
                    jid = groupUserList!![0].groupJid

                    val numberArray: MutableList<String> = java.util.ArrayList<String>()
                    val customerId = preferences!!.getSecureString("CustomerID", "")
                    // Under APP_TYPE_UC the raw member number is tested, otherwise the number with
                    // the prefix removed. Containment is a substring test: an own number "5551234"
                    // also drops a member "1234".
                    if (appType == "APP_TYPE_UC") {
                        for (i in groupUserList!!.indices) {
                            if (!ownMobileNumber.contains(groupUserList!![i].strUserMobileNo)) {
                                numberArray.add(groupUserList!![i].userName)
                            }
                        }
                    } else {
                        for (i in groupUserList!!.indices) {
                            if (!ownMobileNumber.contains(groupUserList!![i].strUserMobileNo.replace(AppConfig.countryCode + customerId, ""))) {
                                numberArray.add(groupUserList!![i].userName)
                            }
                        }
                    }

                    // groupUser and recipientNumbers collect the same raw numbers and use the same
                    // own-number exclusion as above. These numbers are not prefix-stripped, even
                    // outside APP_TYPE_UC.
                    val groupUser: MutableList<String> = java.util.ArrayList<String>()

                    recipientNumbers = java.util.ArrayList<String>()

                    for (i in groupUserList!!.indices) {
                        if (!ownMobileNumber.contains(groupUserList!![i].strUserMobileNo)) {
                            recipientNumbers?.add(groupUserList!![i].strUserMobileNo)
                        }
                    }

                    for (i in groupUserList!!.indices) {
                        if (!ownMobileNumber.contains(groupUserList!![i].strUserMobileNo)) {
                            groupUser.add(groupUserList!![i].strUserMobileNo)
                        }
                    }

                    // Member names joined with commas, such as "Ann,Bob", become the title and the
                    // text of the number field.
                    val groupName = TextUtils.join(",", numberArray)

                    mobileNumberInput?.setText(groupName)
                    titleView!!.text = groupName

                    // With members "111" and "222", recipientList becomes "111,222".
                    val usernameString = TextUtils.join(",", groupUser)
                    recipientList = usernameString
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Read outside the mode branches, so every mode keeps the "UserJID" extra when one is
        // present.
        if (intent.extras != null) {
            this.userJid = intent.extras!!.getString("UserJID")
        }

        sendButton?.setOnClickListener(this)

        // The !! means a null database throws here; the autocomplete adapter is attached only when
        // at least one contact exists.
        val contactsCount = database?.countContacts()!!

        if (contactsCount > 0) {
            var contacts: MutableList<Contact2>? = null
            if (database != null) {
                // Contacts are loaded with the user's own number passed along, so the list the
                // adapter filters comes from this call.
                contacts = database!!.loadContacts(true, preferences!!.getSecureString("Mobile_No", ""))
            }

            val adapter: RecipientAdapter = RecipientAdapter(this, contacts)
            recipientInput?.setAdapter(adapter)
            // A threshold of 1 starts suggestions after the first typed character.
            recipientInput?.setThreshold(1)
        }
        messageInput?.addTextChangedListener(this.charCountWatcher)
    }


    /**
     * The single-contact avatar path is used when there is no group list or it has at most one
     * member; otherwise the group conversation avatar is used. Any failure is printed and leaves
     * the current image.
     */
    override fun onBackendConnected() {
        try {
            if (this.groupUserList == null || this.groupUserList!!.size <= 1) {
                // Looks up the contact by the "UserJID" extra; a missing extras bundle throws and
                // ends in the outer catch.
                this.contact =
                    database!!.findContact(intent.extras!!.getString("UserJID"))
                if (this.contact != null) {
                    // For a contact with a non-empty subscriber user, the display name comes from
                    // the database. When that is empty, the JID text is used with the "@server"
                    // part removed by plain string replacement.
                    if (this.contact!!.strSubscriberUser.isNotEmpty()) {
                        val disName =
                            database!!.getContactDisplayName(this.contact!!.jid.toString())
                        if (disName.isNotEmpty()) {
                            this.contact!!.displayName = disName
                        } else {
                            this.contact!!.displayName = "" + this.contact!!.jid.toString()
                                .replace("@" + Regex(AppConfig.XMPP_SERVER_IP_OR_DOMAIN), "")
                        }
                        // The avatar is loaded through the avatar service and applied on the UI
                        // thread.
                        runOnUiThread { updateContactAvatar(this) }
                    } else {
                        try {
                            // For other contacts, note holds an avatar URI string; null, "", "0"
                            // and "null" all mean no picture.
                            val contactAvatarData = this.contact!!.note

                            if (contactAvatarData == null || contactAvatarData.equals(
                                    "",
                                    ignoreCase = true
                                ) || contactAvatarData.equals(
                                    "0",
                                    ignoreCase = true
                                ) || contactAvatarData.equals("null", ignoreCase = true)
                            ) {
                                val bitmap = BitmapFactory.decodeResource(
                                    this.resources,
                                    DrawableResources.no_user_image_topbar
                                )
                                this.contactPhoto!!.setImageBitmap(
                                    Utils.centerCropSquarePadded(
                                        bitmap,
                                        this.getPixel(AppConfig.uuidLength.toFloat())
                                    )
                                )
                            } else {
                                val uri = Uri.parse(contactAvatarData)

                                // When the resolver returns no stream, the decoded bitmap is null
                                // and is passed on unchanged to the circle helper.
                                val myBitmap =
                                    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

                                val circularBitmapDrawable = BitmapDrawable(
                                    this.resources,
                                    Utils.toCircleBitmapWithPadding(myBitmap)
                                )

                                this.contactPhoto!!.setImageDrawable(circularBitmapDrawable)
                            }
                        } catch (e: Exception) {
                            // Any failure while reading or decoding the note URI falls back to the
                            // default user image; a failure there is only printed.
                            try {
                                val bitmap = BitmapFactory.decodeResource(
                                    this.resources,
                                    DrawableResources.no_user_image_topbar
                                )
                                this.contactPhoto!!.setImageBitmap(
                                    Utils.centerCropSquarePadded(
                                        bitmap,
                                        this.getPixel(AppConfig.uuidLength.toFloat())
                                    )
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                } else {
                    // No contact is stored for this JID, so the default user image is shown.
                    val bitmap = BitmapFactory.decodeResource(
                        this.resources,
                        DrawableResources.no_user_image_topbar
                    )

                    val userIcon = Utils.centerCropSquarePadded(
                        bitmap,
                        this.getPixel(AppConfig.uuidLength.toFloat())
                    )
                    this.contactPhoto!!.setImageBitmap(userIcon)
                }
            } else {
                // Group path: always uses the first stored account, and the index access throws if
                // there is none.
                val account =
                    database!!.getAccounts()[0]
                if (account != null) {
                    var contactJid: Jid? = null
                    try {
                        // An invalid JID string is printed and leaves contactJid null, which the
                        // muc call below accepts.
                        contactJid = Jid(this.jid, true)
                    } catch (e: InvalidJidException) {
                        e.printStackTrace()
                    }
                    this.conversation =
                        this.getOrCreateConversation(account, contactJid, true, null)
                    if (this.contactPhoto != null && this.conversation != null) {
                        // The conversation avatar is requested twice, once to test for null and
                        // once to draw it; the group placeholder image is used when the service or
                        // the avatar is missing.
                        if (avatarService() != null && avatarService().getConversationAvatar(
                                this.conversation, this.getPixel(AppConfig.uuidLength.toFloat())
                            ) != null
                        ) {
                            val drawable = BitmapDrawable(
                                this.resources, Utils.toCircleBitmapWithPadding(
                                    avatarService().getConversationAvatar(
                                        this.conversation, this.getPixel(AppConfig.uuidLength.toFloat())
                                    )
                                )
                            )
                            this.contactPhoto!!.setImageDrawable(drawable)
                        } else {
                            val bitmap = BitmapFactory.decodeResource(
                                this.resources,
                                DrawableResources.no_group_img_topbar
                            )
                            val drawable = BitmapDrawable(
                                this.resources, Utils.centerCropSquarePadded(
                                    bitmap,
                                    this.getPixel(AppConfig.uuidLength.toFloat())
                                )
                            )
                            this.contactPhoto!!.setImageDrawable(drawable)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a custom action bar from actionbar_conversation with the subtitle hidden. The back
     * label gets the icon font, and back and photo taps go to onClick, which calls onBackPressed
     * for both.
     */
    private fun setupActionBar() {
        val color = FontUtils.createTypeface(this, "fonts/app-icon-font.ttf")

        val customActionBarView =
            LayoutInflater.from(this).inflate(Layout.actionbar_conversation, null)
        this.titleView = customActionBarView.findViewById(ResourceIds.tvTitle)
        this.backView = customActionBarView.findViewById(ResourceIds.textBack)
        this.subTitleView = customActionBarView.findViewById(ResourceIds.textSubTitle)
        if (this.subTitleView != null) {
            this.subTitleView!!.visibility = View.GONE
        }

        this.contactPhoto = customActionBarView.findViewById(ResourceIds.contact_photo)
        this.titleContainer = customActionBarView.findViewById(ResourceIds.linearTitleAndSubTitle)

        if (this.backView != null) {
            this.backView!!.typeface = color
        }
        this.toolbar = findViewById(ResourceIds.toolbar)
        this.setSupportActionBar(toolbar)
        this.actionBar = this.supportActionBar
        if (this.actionBar != null) {
            actionBar!!.setCustomView(customActionBarView)
            actionBar!!.setDisplayShowCustomEnabled(true)
        }

        this.backView?.setOnClickListener(this)
        this.contactPhoto?.setOnClickListener(this)
    }

    /**
     * Takes the activity explicitly and writes con.avatarBitmap. A failed avatar lookup is printed
     * and leaves the previous bitmap, which is null at first, so the default image is used.
     */
    private fun updateContactAvatar(con: NewSMSScreen) {
        val avatarView = con.contactPhoto
        try {
            try {
                con.avatarBitmap = con.avatarService().getContactAvatar(
                    con.contact,
                    getPixel(AppConfig.uuidLength.toFloat())
                )
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }

            if (con.avatarBitmap != null) {
                // A found avatar is shown as a padded circle; with no avatar the default user
                // image is center-cropped to the getPixel size.
                avatarView!!.invalidate()

                val circularBitmapDrawable =
                    BitmapDrawable(
                        resources,
                        Utils.toCircleBitmapWithPadding(con.avatarBitmap)
                    )

                avatarView.setImageDrawable(circularBitmapDrawable)
            } else {
                val bitmap =
                    BitmapFactory.decodeResource(
                        resources,
                        DrawableResources.no_user_image_topbar
                    )
                val userIcon =
                    Utils.centerCropSquarePadded(bitmap, getPixel(AppConfig.uuidLength.toFloat()))

                avatarView!!.setImageBitmap(userIcon)
            }
        } catch (e: java.lang.Exception) {
            val bitmap =
                BitmapFactory.decodeResource(resources, DrawableResources.no_user_image_topbar)
            val userIcon =
                Utils.centerCropSquarePadded(bitmap, getPixel(AppConfig.uuidLength.toFloat()))

            avatarView!!.setImageBitmap(userIcon)
        }
    }

    /**
     * Overridden with an empty body, so refresh requests have no effect on this screen.
     */
    @Suppress("DEPRECATION")
    override fun refreshUiReal() {
    }

    /**
     * Suggestion adapter for the recipient field. Only filteredList is shown, so the list stays
     * empty until the filter has run once.
     */
    inner class RecipientAdapter(private val context: Context, contacts: MutableList<Contact2>?) :
        BaseAdapter(),
        Filterable {
        private val originalList = contacts
        private val filteredList: MutableList<Contact2> = ArrayList()
        private val filter = RecipientFilter()

        override fun getCount(): Int {
            return this.filteredList.size
        }

        /**
         * Returns null and 0 for every position, so callers get no item object or id from this
         * adapter.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Recycles rows: a new row is inflated from the platform one-line dropdown layout only
         * when none is given, and its text view is cached in the tag.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            val row = view ?: LayoutInflater.from(this.context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false).apply {
                tag = ViewHolder().also { it.nameTextView = findViewById(android.R.id.text1) }
            }
            val holder = row.tag as ViewHolder

            // position indexes filteredList, which publishResults replaces; getCount reports the
            // same list's size, which keeps them aligned.
            holder.nameTextView?.text = this.filteredList[position].displayName

            return row
        }

        override fun getFilter(): Filter {
            return this.filter
        }

        private inner class RecipientFilter : Filter() {
            @Suppress("DEPRECATION")
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                // A new list of matches is built on every run and copied into filteredList in
                // publishResults. Display names and the constraint are
                // lowercased with Locale.ROOT.
                val matches: MutableList<Contact2> = ArrayList()

                if (originalList != null) {
                    // A case-insensitive substring match: the constraint "an" matches "Dan" and
                    // "ANNA" but not "Bo". A null originalList gives no matches.
                    for (contact in originalList) {
                        if (contact.displayName.lowercase(Locale.ROOT)
                                .contains(constraint.toString().lowercase(Locale.ROOT))
                        ) {
                            matches.add(contact)
                        }
                    }
                }

                val results = Filter.FilterResults()
                results.values = matches
                results.count = matches.size

                return results
            }

            @Suppress("DEPRECATION")
            override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
                // Clears and refills filteredList on the UI thread; a run with no matches
                // invalidates the list instead of notifying a change.
                @Suppress("UNCHECKED_CAST")
                val matches = results.values as? List<Contact2>
                filteredList.clear()
                if (matches != null) filteredList.addAll(matches)
                if (results.count > 0) {
                    this@RecipientAdapter.notifyDataSetChanged()
                } else {
                    this@RecipientAdapter.notifyDataSetInvalidated()
                }
            }
        }

        private inner class ViewHolder {
            var nameTextView: TextView? = null
        }
    }

    /**
     * Used for Single mode after an accepted send. It finds an existing conversation by
     * accountUiid and jid and stores the raw input text, without the own-number prefix, only when
     * the text is non-empty and a conversation exists.
     */
    private fun sendContactMessage() {
        val messageText = messageInput!!.getText().toString()

        this.conversation = database!!.findConversationByJid(accountUiid, this.jid)

        if (messageText.length != 0 && this.conversation != null) {
            val sentString = ConversationMessage(
                this.conversation!!, messageText, 0, 25
            )

            database!!.insertMessage(sentString)
        }
    }

    /**
     * Used for group mode. It gets or creates a conversation for the group JID on the first
     * account; if that account is null, conversation keeps its earlier value, which can be null.
     */
    private fun sendAccountMessage() {
        val messageText = messageInput!!.getText().toString()

        val account = database!!.getAccounts()[0]
        if (account != null) {
            var contactJid: Jid? = null
            try {
                contactJid = Jid(this.jid, true)
            } catch (e: InvalidJidException) {
                e.printStackTrace()
            }
            this.conversation =
                this.getOrCreateConversation(account, contactJid, true, null)
        }


        if (messageText.length != 0 && this.conversation != null) {
            val sentString = ConversationMessage(
                this.conversation!!, messageText, 0, 25
            )

            database!!.insertMessage(sentString)
        }
    }

    /**
     * Used for OtherNumber mode. The JID is built from userMobileNumber, and the conversation
     * comes from the connection service with userName passed along; any JID error is printed and
     * leaves it null.
     */
    private fun sendGroupMessage() {
        val messageText = messageInput!!.getText().toString()

        val account = database!!.getAccounts()[0]
        if (account != null) {
            var contactJid: Jid? = null
            try {
                contactJid = Jid(this.userMobileNumber, true)
            } catch (e: InvalidJidException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.conversation =
                xmppConnectionService.findOrCreateConversation(account, contactJid, this.userName, null)
        }


        if (messageText.length != 0 && this.conversation != null) {
            val sentString = ConversationMessage(
                this.conversation!!, messageText, 0, 25
            )

            database!!.insertMessage(sentString)
        }
    }

    /**
     * Returns the first conversation whose bare contact JID equals the given one's; "a@x/res"
     * matches "a@x". A null account matches any account, otherwise the account must be the same
     * object. A null jid returns null.
     */
    fun findMatchingConversation(
        haystack: Iterable<Conversation>,
        account: Account2?,
        jid: Jid?
    ): Conversation? {
        if (jid == null) return null
        for (c in haystack) {
            if ((account == null || c.account === account) && c.contactJid.bareJid == jid.bareJid) {
                return c
            }
        }
        return null
    }


    fun findConversation(account: Account2?, jid: Jid?): Conversation? {
        return this.findMatchingConversation(this.conversations, account, jid)
    }

    /**
     * Lookup order: the in-memory cache, then the database, then a new conversation. Every result
     * not found in the cache is added to it, so the next call returns it directly. With muc false,
     * jid must be non-null or the !! throws.
     */
    fun getOrCreateConversation(
        account: Account2,
        jid: Jid?,
        muc: Boolean,
        property: String?
    ): Conversation? {
        synchronized((this.conversations)) {
            var conversation = this.findConversation(account, jid)
            if (conversation != null) {
                return conversation
            } else {
                // A conversation found in the database is reset to mode 0 and bound to this
                // account. With muc the full JID and contactType 1 are kept; otherwise the bare
                // JID and contactType 0 are used.
                conversation = database!!.findConversation(account, jid)
                if (conversation != null) {
                    conversation.mode = 0
                    conversation.account = account
                    if (muc) {
                        conversation.contactType = 1
                        conversation.contactJid = jid
                    } else {
                        conversation.contactType = 0
                        conversation.contactJid = jid!!.bareJid
                    }

                    // Up to 50 stored messages are loaded into it at index 0 before it is saved
                    // back.
                    conversation.addMessages(
                        0,
                        this.database!!.getMessages(conversation, 50)
                    )


                    val avatar = conversation.avatar
                    if (avatar != null && avatar.length > 0) {
                        if (!avatar.contains("{}")) {
                            conversation.avatar = avatar
                        }
                    }
                    this.database!!.updateConversation(conversation)
                } else {
                    // No stored conversation exists, so a new one is built with the same muc rules
                    // for JID and type and then created in the database.
                    if (muc) {
                        conversation = Conversation(
                            property,
                            account,
                            jid,
                            1
                        )
                    } else {
                        conversation = Conversation(
                            property,
                            account,
                            jid!!.bareJid,
                            0
                        )
                    }
                    this.database!!.createConversation(conversation)
                }

                // Asks the account's connection manager to refresh only when the account has a
                // connection.
                if (account.connection != null) {
                    account.connection.manager.refresh()
                }

                this.conversations.add(conversation)

                return conversation
            }
        }
    }

    /**
     * Returns the live cache itself; callers see later additions.
     */
    fun getConversations(): List<Conversation> {
        return this.conversations
    }

    fun getCurrentConversation(): Conversation? {
        return this.conversation
    }

    fun setSmsId(g: String?) {
        this.smsId = g
    }

    fun setToNumber(i: String?) {
        this.toNumber = i
    }

    fun getStatusCode(): String {
        return this.statusCode
    }

    /**
     * Validates before sending: an empty number field or a body that is blank after trimming shows
     * a toast, and the blank body also refocuses the input. The keyboard is hidden and the network
     * checked. Single and OtherNumber go to sendSingleSms, and every other mode goes to
     * sendOtherNumberSms.
     */
    fun onSendClick() {
        try {
            if (mobileNumberInput!!.getText().toString().length == 0) {
                MyApplication.showToast(this, StringIds.PleaseEnterMobileNumber)
            } else {
                var isMsgEmpty = false

                if (this.messageInput!!.getText().toString().trim { it <= ' ' }
                        .equals("", ignoreCase = true)) {
                    isMsgEmpty = true
                }

                if (isMsgEmpty) {
                    MyApplication.showToast(
                        this,
                        StringIds.PleaseEnterMsgBody
                    )
                    messageInput!!.requestFocus()
                    return
                }

                val focusedView = this.currentFocus
                if (focusedView != null) {
                    MyApplication.hideKeyboard(this, focusedView)
                }
                if (Utils.isNetworkAvailable()) {
                    if (screenName.equals("Single", ignoreCase = true) || screenName.equals(
                            "OtherNumber",
                            ignoreCase = true
                        )
                    ) {
                        sendSingleSms()
                    } else {
                        sendOtherNumberSms()
                    }
                } else {
                    MyApplication.showToast(
                        this,
                        StringIds.msg_internet_not_connected_message
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendSingleSms() {
        // Callback for the single-number send; success and failure both dismiss the progress
        // dialog shown before the request.
        val apiCallback: ApiCallback = object : ApiCallback {
            override fun onSuccess(resultObject: Any, resultJsonString: String) {
                MyApplication.dismissProgress()

                val sendSMSResponse =
                    resultObject as SendSMSResponse

                val loginStatusCode = sendSMSResponse.responseCode

                // "000" and "300" are both treated as accepted: the SMS id and number are kept and
                // the message is stored locally.
                if (loginStatusCode.equals("000", ignoreCase = true) || loginStatusCode.equals(
                        "300",
                        ignoreCase = true
                    )
                ) {
                    setSmsId(sendSMSResponse.SMSID)
                    setToNumber(sendSMSResponse.ToNumber)
                    if (screenName.equals(
                            "Single",
                            ignoreCase = true
                        )
                    ) {
                        // Single mode stores the message in the existing conversation, starts
                        // BalanceService, sends the "activity-2-initialized" broadcast, and
                        // returns the conversation name as "UIUID" only when a conversation was
                        // found.
                        sendContactMessage()

                        val balanceService =
                            Intent(this@NewSMSScreen, BalanceService::class.java)
                        startService(balanceService)
                        val room = Intent("activity-2-initialized")
                        sendBroadcast(room)
                        if (getCurrentConversation() != null) {
                            val returnIntent = Intent()
                            returnIntent.putExtra(
                                "UIUID",
                                getCurrentConversation()!!.name
                            )
                            setResult(RESULT_OK, returnIntent)
                        }

                        this@NewSMSScreen.finish()
                    } else if (screenName.equals(
                            "OtherNumber",
                            ignoreCase = true
                        )
                    ) {
                        // OtherNumber mode stores the message and returns the conversation name as
                        // "UIUID" through !!, with no null check before it.
                        sendGroupMessage()

                        val balanceService =
                            Intent(this@NewSMSScreen, BalanceService::class.java)
                        startService(balanceService)

                        val returnIntent = Intent()
                        returnIntent.putExtra("UIUID", getCurrentConversation()!!.name)
                        setResult(RESULT_OK, returnIntent)

                        this@NewSMSScreen.finish()
                    }
                } else if (loginStatusCode.equals("015", ignoreCase = true)) {
                    MyApplication.showAlert(
                        this@NewSMSScreen,
                        resources.getString(
                            StringIds.strIsNotSufficientToSendSms
                        )
                    )
                } else if (loginStatusCode.equals("005", ignoreCase = true)) {
                    MyApplication.showAlert(
                        this@NewSMSScreen,
                        resources.getString(
                            StringIds.strIsNotSufficientSMS
                        )
                    )
                } else {
                    MyApplication.showAlert(
                        this@NewSMSScreen,
                        resources.getString(
                            StringIds.strSystemIsNotableTodeliver
                        )
                    )
                }
            }

            // API error codes go to ErrorResponseHandler with this activity as context.
            override fun onApiErrorResponse(errorCode: String?, message: String?) {
                ErrorResponseHandler().handleErrorCode(
                    errorCode,
                    message, this@NewSMSScreen, true, false
                )
            }

            override fun onFailure(message: String?) {
                MyApplication.dismissProgress()

                Utils.showErrorToast(this@NewSMSScreen, message)
            }
        }
        if (Utils.isNetworkAvailable()) {
            MyApplication.showProgress(this)
            val prefMobileNumber =
                preferences!!.getSecureString("Mobile_No", "")

            // Own number "5550000" and input " hi " produce "5550000 : hi".
            messageText = prefMobileNumber + " : " + messageInput!!.getText().toString().trim()
            val b2CApiClient = B2CApiClient()
            // Sends to userMobileNumber through !!, so a null number throws here.
            b2CApiClient.sendSms(this.messageText, userMobileNumber!!, apiCallback)
        } else {
            MyApplication.showToast(
                applicationContext,
                StringIds.msg_internet_not_connected_message
            )
        }
    }

    /**
     * Sends one message to every number in recipientList. On acceptance it stores the message in
     * the group conversation, starts BalanceService, broadcasts and finishes without setting a
     * result.
     */
    fun sendOtherNumberSms() {
        val apiCallback: ApiCallback = object : ApiCallback {
            override fun onSuccess(resultObject: Any, resultJsonString: String) {
                MyApplication.dismissProgress()

                val sendSMSResponse =
                    resultObject as SendSMSResponse

                val loginStatusCode = sendSMSResponse.responseCode

                if (loginStatusCode.equals("000", ignoreCase = true) || loginStatusCode.equals(
                        "300",
                        ignoreCase = true
                    )
                ) {
                    sendAccountMessage()

                    val balanceService =
                        Intent(this@NewSMSScreen, BalanceService::class.java)
                    startService(balanceService)
                    val room = Intent("activity-2-initialized")
                    sendBroadcast(room)
                    finish()
                } else if (loginStatusCode.equals("005", ignoreCase = true)) {
                    MyApplication.showAlert(
                        this@NewSMSScreen,
                        resources.getString(
                            StringIds.lbl_your_balance_is_not_sufficient
                        )
                    )
                } else if (loginStatusCode.equals("015", ignoreCase = true)) {
                    MyApplication.showAlert(
                        this@NewSMSScreen,
                        resources.getString(
                            StringIds.lbl_your_balance_is_not_sufficient
                        )
                    )
                } else {
                    MyApplication.showAlert(
                        this@NewSMSScreen,
                        resources.getString(
                            StringIds.lbl_system_is_not_able_to_deliver
                        )
                    )
                }

            }

            override fun onApiErrorResponse(errorCode: String?, message: String?) {
                ErrorResponseHandler().handleErrorCode(
                    errorCode,
                    message, this@NewSMSScreen, true, false
                )
            }

            override fun onFailure(message: String?) {
                MyApplication.dismissProgress()

                Utils.showErrorToast(this@NewSMSScreen, message)
            }
        }
        if (Utils.isNetworkAvailable()) {
            MyApplication.showProgress(this)
            val prefMobileNumber =
                preferences!!.getSecureString("Mobile_No", "")


            // Same prefixing as sendSingleSms, trimming characters up to and including the space
            // character.
            messageText = prefMobileNumber + " : " + messageInput!!.getText()
                .toString().trim { it <= ' ' }
            val b2CApiClient = B2CApiClient()
            // recipientList is the comma-joined member list built in onCreate, such as "111,222".
            b2CApiClient.sendSmsToNumbers(
                this.messageText, recipientList,
                apiCallback
            )
        } else {
            MyApplication.showToast(
                applicationContext,
                StringIds.msg_internet_not_connected_message
            )
        }
    }

    /**
     * The send button runs onSendClick inside a try, so an exception is only printed; the back
     * label and the contact photo both act as back.
     */
    override fun onClick(view: View) {
        if (view.id == ResourceIds.txtsend) {
            try {
                onSendClick()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if ((view.id == ResourceIds.textBack) || (view.id == ResourceIds.contact_photo)) {
            onBackPressed()
        }
    }
}
