/*
 * A chat screen built as a Fragment. It inflates a data-bound layout, gets a ConversationViewModel
 * scoped to the host activity, and connects the message input, message list and buttons to that
 * model. LiveData observers turn the model's values into view changes such as banners, input
 * resets, list selection and button visibility. A long press on a message stores it in
 * selectedMessage, builds a context menu from its type, status and transferable, and the chosen
 * item passes that stored message back to the view model. onCreateView must assign viewModel and
 * viewDataBinding before onViewCreated registers the observers.
 */
package com.zalravel.ui

import app.chat.adapter.MessageAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import app.databinding.ChatBinding
import download.DownloadFileDescriptionImpl
import app.avatar.ConversationMessage
import entities.TransferablePlaceholder
import app.prefs.PreferenceStore
import resources.R
import util.EmojiPatterns
import util.MessageFormatter

/**
 * Keyboard events from EditMessage are forwarded straight to the view model, and a single onClick
 * dispatches by view id for the attachment panel buttons.
 */
class ConversationFragmentMVVM : Fragment(), EditMessage.KeyboardListener, View.OnClickListener {
    lateinit var viewDataBinding: ChatBinding
    lateinit var viewModel: ConversationViewModel

    /**
     * The messages observer replaces this list as a whole. Until the first emission it is an empty
     * ArrayList, so onCreateContextMenu's lookup by position would throw
     * IndexOutOfBoundsException.
     */
    private var messageList: MutableList<ConversationMessage> = ArrayList()
    var messageListAdapter: MessageAdapter? = null
    /**
     * onCreateContextMenu sets this before the menu is shown. populateContextMenu and
     * onContextItemSelected then read it, and their !! calls depend on that order.
     */
    private var selectedMessage: ConversationMessage? = null
    /**
     * This is assigned in onCreateView. onResume runs after that, so the ?. read there finds a
     * store.
     */
    private var prefs: PreferenceStore? = null

    var messageLoaderToast: Toast? = null

    /**
     * The banner's action label gets this listener when sendButtonVisibility emits true.
     */
    private val leaveMuc = View.OnClickListener {
        viewModel.sendContactMessage(viewModel.currentConversation)
    }

    enum class AttachmentType {
        TEXT,
        TAKE_PHOTO,
        SEND_LOCATION,
        RECORD_VOICE,
        CANCEL,
        CHOOSE_PICTURE
    }
    /**
     * deleteMessage resets this flag, the dialog checkbox updates it, and the positive button
     * reads it at the moment of the click.
     */
    private var isDeleteMediaChecked = false
    /**
     * Only IME_ACTION_SEND is consumed. Returning false for any other action leaves the EditText
     * to handle it the default way.
     */
    private val mEditorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            MyApplication.hideKeyboard(requireActivity(), v)
            viewModel.sendCurrentMessage()
            return@OnEditorActionListener true
        }
        false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The "wall_paper" entry in this store is read in onResume.
        prefs = PreferenceStore(activity, "HYBRID_DIALER")
        val calltypeface: Typeface = FontUtils.getTypeface(requireActivity(),"fonts/app-icon-font.ttf")

        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversation_mvvm,container,false)
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // fragment is active.
        viewDataBinding.lifecycleOwner = this

        // If the fragment is not attached to an activity, the let block is skipped and the elvis
        // branch throws.
        activity?.let {
            val factory: ConversationViewModelFactory = ConversationViewModelFactory(requireActivity(), this, context as XmppActivity);
            // Using the activity as the ViewModelStoreOwner means the fragment and its activity
            // share one instance, and it survives fragment view recreation.
            viewModel = ViewModelProvider(it, factory).get(ConversationViewModel::class.java)
            viewDataBinding.chatRoomModel = viewModel
            viewDataBinding.messageInput.setOnEditorActionListener(mEditorActionListener)
            viewDataBinding.messageListView.setOnScrollListener(viewModel.scrollListener)

            messageListAdapter = MessageAdapter(activity as ConversationActivityMVVM,viewModel.messageItems)
            viewDataBinding.messageListView.adapter = messageListAdapter
            // In normal transcript mode the list scrolls to new items only when it is already
            // showing the bottom.
            viewDataBinding.messageListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL)
            viewDataBinding.recordButton.setOnClickListener(viewModel.attachClickListener)
            // Touching the list or the input closes the attachment card. Returning false lets the
            // touch go on to scrolling or to the EditText's focus handling.
            viewDataBinding.messageListView.setOnTouchListener { _, _ ->
                if (viewDataBinding.cardView.visibility == View.VISIBLE)
                    viewDataBinding.cardView.visibility = View.GONE

                return@setOnTouchListener false
            }
            viewDataBinding.messageInput.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
                if (viewDataBinding.cardView.visibility == View.VISIBLE) viewDataBinding.cardView.visibility =
                    View.GONE
                return@OnTouchListener false
            })
            viewDataBinding.videoButton.setOnClickListener(this)
            viewDataBinding.toolbarLayout.setOnClickListener(this)
            viewDataBinding.typingText.setOnClickListener(this)
            viewDataBinding.typingText.setTypeface(calltypeface)
            viewDataBinding.messagesLayout.setOnClickListener(this)
            viewDataBinding.sendLabel.setOnClickListener(this)
            viewDataBinding.sendLabel.setTypeface(calltypeface)
            viewDataBinding.footerLayout.setOnClickListener(this)
            viewDataBinding.counterText.setOnClickListener(this)
            viewDataBinding.counterText.setTypeface(calltypeface)
            viewDataBinding.callButton.setOnClickListener(this)


            // Registration makes a long press on a list row call onCreateContextMenu.
            registerForContextMenu(viewDataBinding.messageListView)

            // The record button is visible only while the trimmed input is non-empty. For example,
            // "  " hides it and " a" shows it. The xmppEnabled observer also sets this visibility,
            // so whichever runs last wins.
            viewDataBinding.messageInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // The trim predicate removes every character whose code is at or below a
                    // space, which includes control characters.
                    if (viewDataBinding.messageInput.getText().toString().trim { it <= ' ' }.isNotEmpty()) {
                        viewDataBinding.recordButton.visibility = View.VISIBLE
                    } else {
                        viewDataBinding.recordButton.visibility = View.GONE
                    }
                }
            })
            return viewDataBinding.root
        }?: throw Exception("Invalid Activity")
    }

    override fun onTextChanged() {
        viewModel.updateSendVisibility()
    }

    override fun onTextDeleted() {
        viewModel.updateTypingState()
    }

    override fun onTypingStarted() {
        viewModel.sendComposingState()
    }

    override fun onTypingStopped() {
        viewModel.sendPausedState()
    }

    /**
     * Tab is always reported as handled after the view model attempts name completion.
     */
    override fun onTabPressed(repeated: Boolean): Boolean {
        viewModel.autoCompleteName(repeated)
        return true
    }

    /**
     * The view model's answer is passed back unchanged as the handled result for Enter.
     */
    override fun onEnterPressed(): Boolean {
        return viewModel.shouldSendPrivate()
    }

    /**
     * Observers are registered here because viewLifecycleOwner exists only after the view is
     * created, and viewModel is set by now.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    private fun viewIsNotNull() {
        if (null == view) {
            return
        }
    }

    private fun hideSnackBar() {
        this.viewDataBinding.headerLayout.visibility = View.GONE
    }

    /**
     * headerLayout serves as an in-layout banner. The action label appears only when an action is
     * given. A resolveAction of 0 skips setText, so the label keeps its earlier text.
     */
    private fun showSnackBar(messageResource: Int, resolveAction: Int, action: View.OnClickListener?) {
        this.viewDataBinding.headerLayout.visibility = View.VISIBLE
        this.viewDataBinding.headerLayout.setOnClickListener(null)
        this.viewDataBinding.statusText.setText(messageResource)
        this.viewDataBinding.statusText.setOnClickListener(null)
        this.viewDataBinding.nameText.visibility = if (action != null) View.VISIBLE else View.GONE
        if (resolveAction != 0) {
            this.viewDataBinding.nameText.setText(resolveAction)
        }
        this.viewDataBinding.nameText.setOnClickListener(action)
    }

    /**
     * Each observer casts the emitted value to Boolean, Int, String or a list. A value of any
     * other type throws ClassCastException.
     */
    private fun setupObservers() {
        // The adapter was built with viewModel.messageItems, not with this list.
        // notifyDataSetChanged only redraws from whatever that collection currently holds.
        viewModel.messages.observe(viewLifecycleOwner) { list ->
            messageList = list as MutableList<ConversationMessage>
            messageListAdapter?.notifyDataSetChanged()
        }

        viewModel.storageDeniedFlag.observe(viewLifecycleOwner) {attachText ->
            viewDataBinding.messageInput.setHint(attachText as String)
        }

        viewModel.attachText.observe(viewLifecycleOwner) {xmppEnabled ->
            if(xmppEnabled as Boolean) {
                activity?.invalidateOptionsMenu()
            }
        }
        //sendButton
        viewModel.xmppEnabled.observe(viewLifecycleOwner) {attachVisibility ->
            viewDataBinding.recordButton.visibility = attachVisibility as Int
        }
        // On true the banner is shown with leaveMuc as its action. On false nothing changes, so
        // the banner stays until attachVisibility emits true.
        viewModel.sendButtonVisibility.observe(viewLifecycleOwner) {selectedTabColor ->
            if(selectedTabColor as Boolean) {
                showSnackBar(R.string.conference_not_part, R.string.confirm_dialog_title, leaveMuc)
            }
        }
        viewModel.attachVisibility.observe(viewLifecycleOwner) {unSelectedTabResource ->
            if(unSelectedTabResource as Boolean) {
               hideSnackBar()
            }
        }
        viewModel.callOptionVisibility.observe(viewLifecycleOwner) {isDelivered  ->
            if(isDelivered as Boolean) {
                viewIsNotNull()
            }
        }
        // On true the input is cleared and the keyboard is hidden.
        viewModel.loadingVisibility.observe(viewLifecycleOwner) {statusImageResource->
            if(statusImageResource as Boolean) {
                mEditButtonClearCompose()
            }
        }

        // On true the input's enabled state and its draft text are reloaded.
        viewModel.muteVisibility.observe(viewLifecycleOwner) {status ->
            if(status as Boolean) {
                mEditButtonListener()
            }
        }
        // The emitted Int is used as a list position to scroll to.
        viewModel.selectionVisibility.observe(viewLifecycleOwner) {status ->
            viewDataBinding.messageListView.setSelection(status as Int)
        }
    }

    override fun onResume() {
        super.onResume()
        // -1 is the default when nothing is stored, and in that case the background is left
        // unchanged. Any other stored int goes through Utils.getColorCompat.
        val integer = prefs?.getInt("wall_paper", -1)
        if (integer != -1) {
            viewDataBinding.messageListView.setBackgroundColor((Utils.getColorCompat(activity, integer!!)))
        }
    }
    /**
     * cardView is the attachment panel. textCamera closes the panel if it is open and otherwise
     * calls openRecorder. textAttachment toggles the panel. Every panel entry acts only while the
     * panel is visible, closing it before calling the view model. The ChooseFile ids call
     * openCamera, the Camera ids call openRecorder and the Gallery ids call openGallery.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.textCamera) {
            if (viewDataBinding.cardView.visibility == View.VISIBLE) {
                viewDataBinding.cardView.visibility = View.GONE
            } else {
                viewModel.openRecorder()
            }
        } else if (id == R.id.textAttachment) {
            if (viewDataBinding.cardView.visibility == View.VISIBLE) {
                viewDataBinding.cardView.visibility = View.GONE
            } else {
                viewDataBinding.cardView.visibility = View.VISIBLE
            }
        } else if (id == R.id.linearChooseFile) {
            if (viewDataBinding.cardView.visibility == View.VISIBLE) {
                viewDataBinding.cardView.visibility = View.GONE
                viewModel.openCamera()
            }
        } else if (id == R.id.txtChooseFile) {
            if (viewDataBinding.cardView.visibility == View.VISIBLE) {
                viewDataBinding.cardView.visibility = View.GONE
                viewModel.openCamera()
            }
        } else if (id == R.id.linearCamera) {
            if (viewDataBinding.cardView.visibility == View.VISIBLE) {
                viewDataBinding.cardView.visibility = View.GONE
                viewModel.openRecorder()
            }
        } else if (id == R.id.txtCamera) {
            if (viewDataBinding.cardView.visibility == View.VISIBLE) {
                viewDataBinding.cardView.visibility = View.GONE
                viewModel.openRecorder()
            }
        } else if (id == R.id.linearGallery) {
            if (viewDataBinding.cardView.visibility == View.VISIBLE) {
                viewDataBinding.cardView.visibility = View.GONE
                viewModel.openGallery()
            }
        } else if (id == R.id.txtGallery) {
            if (viewDataBinding.cardView.visibility == View.VISIBLE) {
                viewDataBinding.cardView.visibility = View.GONE
                viewModel.openGallery()
            }
        }
    }

    /**
     * A space is inserted only when needed. For example, "hi" plus "there" gives "hi there", "hi "
     * plus "there" also gives "hi there", and empty input gives "there". A null text changes
     * nothing.
     */
    fun appendText(text: String?) {
        if (text == null) {
            return
        }
        val previous = viewDataBinding.messageInput.text.toString()
        var appended: String = text
        if (previous.isNotEmpty() && !previous.endsWith(" ")) {
            appended = " $text"
        }
        viewDataBinding.messageInput.append(appended)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, info: ContextMenu.ContextMenuInfo?) {
        // The lock is on the list instance held at this moment. The observer swaps the reference,
        // so this only orders with code that locks that same instance.
        synchronized(messageList) {
            super.onCreateContextMenu(menu, v, info)
            // ListView supplies AdapterContextMenuInfo, and its position is used directly as an
            // index into messageList.
            val acmi = info as AdapterView.AdapterContextMenuInfo
            val m: ConversationMessage = messageList[acmi.position]
            selectedMessage = m
            // A message with status 24 is still stored as selected, but no menu items are added
            // for it.
            if (m.status != 24) {
                populateContextMenu(menu)
            }
        }
    }

    /**
     * The menu is inflated from R.menu.message_context, then individual items are shown or hidden
     * from the selected message's type, status, encryption and transferable. The download item
     * starts hidden.
     */
    private fun populateContextMenu(menu: ContextMenu) {
        val m: ConversationMessage = selectedMessage!!
        val relevantForNotice = m.transferable

        // walk to the last message merged with this one
        var relevantForMetaOptions: ConversationMessage? = m
        // The walk starts at m, so if nothing merges, relevantForMetaOptions stays m itself.
        while (relevantForMetaOptions!!.mergeable(relevantForMetaOptions.next())) {
            relevantForMetaOptions = relevantForMetaOptions.next()
        }

        // For type 3 nothing is inflated and the menu is left empty.
        if (m.type != 3) {
            // A message counts as deleted when its type is neither 0 nor 4 and it has no
            // transferable. For example, type 1 with a null transferable gives true. deleteMessage
            // uses the same test for hasMedia.
            val deleted = m.type != 0 && m.type != 4 && relevantForNotice == null

            requireActivity().getMenuInflater().inflate(R.menu.message_context, menu)
            menu.setHeaderTitle(R.string.message_options)
            val copyText: MenuItem = menu.findItem(R.id.copy_text)
            val retryDecryption: MenuItem = menu.findItem(R.id.retry_decryption)
            val sendAgainItem: MenuItem = menu.findItem(R.id.send_again)
            val downloadItem: MenuItem = menu.findItem(R.id.download_file)
            downloadItem.isVisible = false
            val cancelTransmission: MenuItem = menu.findItem(R.id.cancel_transmission)
            // Copy text is shown only for a message that is not deleted, is not emoji-only, and is
            // not a must-download message.
            if (!deleted && !EmojiPatterns.isEmojiOnly(m.body) && m.treatAsDownloadable() != ConversationMessage.Decision.MUST) {
                copyText.isVisible = (true)
            }
            if (m.encryption == 4) {
                retryDecryption.isVisible = (true)
            }
            if (relevantForMetaOptions.type == 0) {
                relevantForMetaOptions.isEdited
            }
            if (!deleted) {
                EmojiPatterns.isEmojiOnly(m.body)
            }
            val s = m.status
            // A status of 3 makes the send-again item visible.
            if (s == 3) {
                sendAgainItem.isVisible = (true)
            }
            if (!m.isFileDeleted && !EmojiPatterns.isEmojiOnly(m.body) && m.treatAsDownloadable() != ConversationMessage.Decision.MUST && relevantForNotice != null
            ) {
                val isDownloadable = relevantForNotice is DownloadFileDescriptionImpl
            }
            // && binds tighter than ||, so the download item appears either for a type 0 message
            // with no transferable whose download decision is not NEVER, or for a file or image
            // whose transferable is a TransferablePlaceholder and whose file is deleted. Showing
            // it hides copy text and titles the item with the file type name.
            if ((m.type == 0 && relevantForNotice == null && m.treatAsDownloadable() != ConversationMessage.Decision.NEVER)
                || m.isFileOrImage
                && relevantForNotice is TransferablePlaceholder
                && m.isFileDeleted
            ) {
                copyText.isVisible = (false)
                downloadItem.isVisible = true
                downloadItem.setTitle(
                    requireActivity().getString(
                        R.string.download_x_file,
                        MessageFormatter.getFileTypeName(
                            activity,
                            m
                        )
                    )
                )
            }

            // With no transferable, or only a placeholder, the method returns early unless the
            // message is a file or image with status 5 or 6. With any other transferable, the
            // cancel item is always shown.
            if (relevantForNotice == null || relevantForNotice is TransferablePlaceholder) {
                if (!m.isFileOrImage) {
                    return
                }
                if (m.status != 5 && m.status != 6) {
                    return
                }
            }
            cancelTransmission.isVisible = (true)
            copyText.isVisible = false
            // Messages whose type is not 0 get the upload-cancel title instead of the default.
            if (m.type != 0) {
                cancelTransmission.title = resources.getString(R.string.lbl_cancel_upload)
            }
        }
    }

    /**
     * Every activity result is handed to the view model after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleCustomResult(requestCode, resultCode, data)
    }

    /**
     * The draft is saved when the screen stops, and mEditButtonListener later restores it from
     * draftMessage.
     */
    override fun onStop() {
        super.onStop()
         viewModel.saveDraft()
    }

    /**
     * Each item acts on the message stored by onCreateContextMenu. send_again and
     * cancel_transmission assert that it is non-null. Only ids not matched here fall back to
     * super, and all matched ids return true.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        var result : Boolean? = true
        if(id == R.id.copy_text) {
            viewModel.copyMessageText(selectedMessage)
        } else if(id == R.id.send_again) {
            viewModel.retryMessage(selectedMessage!!)
        } else if(id == R.id.download_file) {
            viewModel.downloadAttachment(selectedMessage)
        } else if(id == R.id.cancel_transmission) {
            viewModel.cancelDownload(selectedMessage!!)
        } else if(id == R.id.retry_decryption) {
            viewModel.resendMessage(selectedMessage)
        } else if(id == R.id.delete_file) {
            viewModel.deleteAndRefresh(selectedMessage)
        } else if(id == R.id.delete_message)  {
            deleteMessage(selectedMessage)
        } else {
            result =  super.onContextItemSelected(item)
        }
        return result!!
    }

    /**
     * The media checkbox appears only for messages matching the same rule as "deleted" in
     * populateContextMenu. The flag is reset first so a choice from an earlier dialog does not
     * carry over.
     */
    @SuppressLint("InflateParams")
    fun deleteMessage(message: ConversationMessage?) {
        isDeleteMediaChecked = false
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity, R.style.AlertTheme)
        builder.setTitle(getString(R.string.delete_message))
        val hasMedia: Boolean = message!!.type != 0
            && message.type != 4
            && message.transferable == null
        if (hasMedia) {
            val options = arrayOf(getString(R.string.lbl_delete_media_from_phone))
            val checkedItems = booleanArrayOf(false)
            builder.setMultiChoiceItems(options, checkedItems, DialogInterface.OnMultiChoiceClickListener { _, _, isChecked ->
                isDeleteMediaChecked = isChecked
            })
        }
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.setPositiveButton(getString(R.string.delete_messages), DialogInterface.OnClickListener { _, _ ->
            viewModel.deleteMessage(message, isDeleteMediaChecked)
        })
        builder.create().show()
    }

    /**
     * The title and message are plural when ForContacts is true and singular otherwise. The
     * positive button runs the caller's listener, and the negative button only dismisses.
     */
    fun showNoPGPKeyDialog(ForContacts: Boolean, listener: DialogInterface.OnClickListener?) {
        val builder = AlertDialog.Builder(context)
        builder.setIconAttribute(android.R.attr.alertDialogIcon)
        if (ForContacts) {
            builder.setTitle(activity?.resources?.getString(R.string.no_pgp_keys))
            builder.setMessage(activity?.resources?.getText(R.string.contacts_have_no_pgp_keys))
        } else {
            builder.setTitle(activity?.resources?.getString(R.string.no_pgp_key))
            builder.setMessage(activity?.resources?.getText(R.string.contact_has_no_pgp_key))
        }
        builder.setNegativeButton(activity?.resources?.getString(R.string.cancel), null)
        builder.setPositiveButton(activity?.resources?.getString(R.string.send_unencrypted), listener)
        builder.create().show()
    }

    /**
     * If the trimmed input is empty or the cursor is at 0, "nick: " goes at the start. Otherwise
     * the nick is inserted at the cursor with a trailing space, plus a leading space when the
     * character before the cursor is not a space. For example, "hello" with the cursor at 5
     * becomes "hello Ann ".
     */
    fun highlightInConference(nick: String) {
        val oldString = viewDataBinding.messageInput.text.toString().trim()
        if (oldString.isEmpty() || viewDataBinding.messageInput.selectionStart == 0) {
            val firstCharacter = ""
            val newString = "$firstCharacter$nick: "
            viewDataBinding.messageInput.text!!.insert(0, newString)
        } else {
            val left = viewDataBinding.messageInput.text!![viewDataBinding.messageInput.selectionStart - 1]
            val center = nick
            val newString = if (" " != left.toString()) (" $center") else center
            viewDataBinding.messageInput.text!!.insert(viewDataBinding.messageInput.selectionStart, "$newString ")
        }
    }

    /**
     * The IME composing span is cleared before the text is emptied, then the keyboard is hidden.
     */
    fun mEditButtonClearCompose(){
        viewDataBinding.messageInput.clearComposingText()
        viewDataBinding.messageInput.setText("")
        MyApplication.hideKeyboard(requireActivity(), viewDataBinding.messageInput)
    }

    /**
     * Input and the record button are enabled when the conversation mode is 0 or the user is
     * participating in the group. The keyboard listener is detached while the draft replaces the
     * text, so the replacement is not reported through this fragment's callbacks to the view
     * model. Setting the adapter again rebinds the list.
     */
    fun mEditButtonListener() {
        val enable = viewModel.currentConversation!!.mode == 0 || viewModel.currentConversation!!.mucOptions.participating()
        viewDataBinding.recordButton.isEnabled = enable
        viewDataBinding.messageInput.setEnabled(enable)
        viewDataBinding.messageInput.setKeyboardListener(null)
        viewDataBinding.messageInput.setText("");
        viewDataBinding.messageInput.append(viewModel.draftMessage);
        viewDataBinding.messageInput.setKeyboardListener(this)
        viewDataBinding.messageListView.setAdapter(messageListAdapter)
    }
}
