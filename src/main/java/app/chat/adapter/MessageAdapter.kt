/*
 * Fills a sticky-header chat list: each ConversationMessage becomes one of five row layouts, and
 * adjacent messages from the same calendar day share one date header. getView picks the layout
 * through getMessageViewType, inflates it with data binding only when the list offers no recycled
 * view, and keeps a holder in the view's tag. On every call it builds a fresh MessageItemViewModel
 * and hands it to that holder's bind. Each row holder's bind first drops the activity-owned
 * observers of the model it held before, then observes the new model's LiveData to set typefaces,
 * links, bitmaps, visibilities and click listeners. Clicks on sent and received rows start, retry
 * or cancel file transfers through the activity's view model, or open the attachment found by the
 * activity's file backend.
 */
package app.chat.adapter

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import entities.Conversation
import app.avatar.ConversationMessage
import app.conversation.MessageItemViewModel
import app.databinding.BoldTextBindingBase
import app.databinding.ChatInfoBinding
import app.databinding.ChatMessageBinding
import app.databinding.ContactItemBinding8
import app.databinding.ProfileBinding2
import app.databinding.TitleBinding
import app.prefs.PreferenceStore
import app.resources3.AppResources.DrawableResources
import app.resources3.AppResources.Layout
import app.resources3.AppResources.StringIds
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.ConversationActivityMVVM
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils
import com.syvirix.utils.LogUtils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import util.EmojiPatterns
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
import java.io.File
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

/**
 * ArrayAdapter keeps the given list as its item store and supplies getItem and count, while this
 * class builds every row itself, so the layout resource passed up is 0. A null list makes the !!
 * throw NullPointerException during construction. The activity is the Context and the
 * LifecycleOwner of every binding and observer created here, and it also supplies loadBitmap,
 * viewModel and xmppConnectionService to the click handlers.
 */
class MessageAdapter(
    private val activity: ConversationActivityMVVM,
    list: MutableList<ConversationMessage>?
) : ArrayAdapter<ConversationMessage>(
    activity, 0, list!!
), StickyListHeadersAdapter {
    /**
     * Process-wide Universal Image Loader instance, set up in init with the library's default
     * configuration.
     */
    private val imageLoader: ImageLoader = ImageLoader.getInstance()
    /**
     * Each binding field below holds the binding most recently inflated for its layout and is
     * overwritten by every new inflation, so it points at the newest row of that type, not at any
     * particular row; holders keep their own binding for all binding work.
     */
    lateinit var listViewHeaderMvvmBinding: TitleBinding
    /**
     * Replaced by a new store named HYBRID_DIALER on every getView call and null until the first
     * row is built.
     */
    private var preferences: PreferenceStore? = null
    /**
     * Shared by the photo or avatar view and the chat button of sent and received rows.
     */
    private val longClickListener = View.OnLongClickListener { view: View -> consumeLongClick(view) }
    lateinit var listViewGroupIndicationMvvmBinding: BoldTextBindingBase
    lateinit var messageSentMvvmBinding: ChatInfoBinding
    lateinit var messageReceivedMvvmBinding: ChatMessageBinding
    lateinit var messageStatusMvvmBinding: ProfileBinding2
    lateinit var smsMessageSentMvvmBinding: ContactItemBinding8
    private val databaseBackend: DatabaseBackend
    lateinit var viewModel: MessageItemViewModel
    private val displayImageOptions: DisplayImageOptions
    /**
     * Icon font loaded from the app assets once per adapter. getView applies it only when it
     * inflates a row, because a recycled view keeps the typeface it already has.
     */
    private val iconTypeface =
        FontUtils.helper.createTypeface(activity, "fonts/" + "app-icon-font.ttf")


    companion object {
        // Matches the literal prefix xmpp: followed by one or more characters, each a letter, a
        // digit, one of the listed punctuation marks, a character from the given non-ASCII ranges,
        // or a percent escape with two hex digits. For example in "xmpp:room@host?join now" the
        // match is "xmpp:room@host?join" and ends at the space, while "xmpp:" alone does not match
        // because at least one character must follow.
        private val xmppPattern: Pattern = Pattern.compile(
            "xmpp\\:(?:(?:[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF\\;\\/\\?\\@\\&\\=\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_])|(?:\\%[a-fA-F0-9]{2}))+"
        )

        // Read-only access to the compiled pattern; the holders' setLinkify methods use it for
        // xmpp links.
        val linkPattern: Pattern
            get() = xmppPattern

        // Combines the arguments through Arrays.hashCode, so the result depends on each value and
        // on their order; a null argument counts as 0 inside the array.
        fun hashOf(vararg objects: Any?): Int {
            return Arrays.hashCode(objects)
        }
    }

    /**
     * Runs after the property initializers above, so activity and the shared loader are already
     * available.
     */
    init {
        databaseBackend = DatabaseBackend.getInstance(activity)

        // The same blurred placeholder is shown while loading, for an empty URI and on failure;
        // the target view is cleared before each load and results are cached in memory and on
        // disk.
        displayImageOptions = DisplayImageOptions.Builder()
            .showImageOnLoading(DrawableResources.blurredimage)
            .showImageForEmptyUri(DrawableResources.blurredimage)
            .showImageOnFail(DrawableResources.blurredimage).resetViewBeforeLoading(true)
            .cacheInMemory(true).cacheOnDisk(true)
            .build()

        // Configures the shared loader with the library's default configuration for this activity.
        val config = ImageLoaderConfiguration.createDefault(activity)
        imageLoader.init(config)
    }

    /**
     * Returning false reports the long press as not handled by the view.
     */
    private fun consumeLongClick(view: View): Boolean {
        return false
    }

    /**
     * Detaches every observer registered with the activity as owner from the model's LiveData
     * fields, so a recycled holder stops reacting to the view model it showed before. A null
     * model, as on a holder's first bind, returns at once, and the safe call inside skips any
     * field that is null.
     */
    private fun releaseObservers(model: MessageItemViewModel?) {
        model ?: return
        listOf(
            model.fileIcon, model.thumbnailBitmap, model.messageTypeface, model.mediaFlag,
            model.textReady, model.textVisible, model.textFlag, model.openableFlag,
            model.downloadFlag, model.tickFlag, model.loadMoreDividerVisibility,
            model.downloadDoneFlag, model.encryptedVisibility, model.downloadingFlag,
            model.fileFlag, model.pendingFlag, model.groupEventFlag
        ).forEach { it?.removeObservers(activity) }
    }

    /**
     * Builds the date header for the row at position. A new TitleBinding is inflated only when no
     * convertView is passed, and then parent must be non-null for the !!. A reused header view
     * must carry the HeaderViewHolder stored in its tag below, or the cast throws
     * ClassCastException. Each call binds a new MessageItemViewModel created with 10 as its type
     * argument, a value outside the 0 to 4 row types.
     */
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val item = getItem(position)!!
        val holder: HeaderViewHolder

        if (convertView == null) {
            listViewHeaderMvvmBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent!!.context),
                Layout.list_view_header_mvvm,
                parent,
                false
            )
            // With the activity as lifecycle owner, the header's LiveData expressions update while
            // the activity is active.
            listViewHeaderMvvmBinding.lifecycleOwner = activity
            holder = HeaderViewHolder(listViewHeaderMvvmBinding)
            holder.rootView = listViewHeaderMvvmBinding.root
            holder.rootView?.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
        }

        item.let {
            holder.bind(item, MessageItemViewModel(activity, item, 10))
        }
        return holder.rootView
    }

    /**
     * Gives the header group of a row; StickyListHeaders puts adjacent rows with equal ids under
     * one header. Positions below 0 or at count and beyond give -1. Otherwise the timestamp
     * becomes year * 1000 + day of year, and since day of year is at most 366, two different days
     * never share an id and later days get larger ids: year Y, day 45 gives Y * 1000 + 45, and day
     * 300 of the same year gives Y * 1000 + 300.
     */
    override fun getHeaderId(position: Int): Long {
        if (position >= count) {
            return -1
        } else if (position < 0) {
            return -1
        }
        // Date reads the timestamp as milliseconds since the epoch, and Calendar.getInstance
        // splits it in the device's default time zone, so day boundaries follow local time.
        val date: Date = Date(getItem(position)!!.timestamp)
        val cal: Calendar = Calendar.getInstance()
        cal.time = date
        LogUtils.verbose(
            "Hybrid",
            "getHeaderId ${cal[Calendar.YEAR] * 1000L + cal[Calendar.DAY_OF_YEAR]}"
        )
        // This is the same id that was logged above.
        return cal[Calendar.YEAR] * 1000L + cal[Calendar.DAY_OF_YEAR]
    }

    /**
     * Maps a message to one of the five row types, checked in this order: type 3 gives 2
     * (message_status_mvvm), status at or below 0 gives 1 (message_received_mvvm), status 24 gives
     * 3 (list_view_group_indication_mvvm), status 25 gives 4 (sms_message_sent_mvvm), anything
     * else gives 0 (message_sent_mvvm). A message of type 3 gets 2 whatever its status, status -1
     * gives 1 before the later checks, and status 7 falls through to 0. Every result lies in 0 to
     * 4, matching getViewTypeCount.
     */
    fun getMessageViewType(message: ConversationMessage): Int {
        return if (message.type == 3) {
            2
        } else if (message.status.toInt() <= 0) {
            1
        } else if (message.status?.toInt() == 24) {
            3
        } else {
            if (message.status?.toInt() == 25) {
                return 4
            } else {
                0
            }
        }
    }

    /**
     * ListView hands getView only recycled views created for the same type, which the tag casts in
     * getView rely on.
     */
    override fun getItemViewType(position: Int): Int {
        return getMessageViewType(getItem(position)!!)
    }

    /**
     * Every value getItemViewType returns must stay below this count; getMessageViewType returns 0
     * to 4.
     */
    override fun getViewTypeCount(): Int {
        return 5
    }

    /**
     * Returns the row view for position: reuses convertView when given, otherwise inflates the
     * layout of the row type, and then binds the item through that type's holder. For any one type
     * only the matching holder variable is set, and the final bind step uses the same type to pick
     * it, so the other holder variables stay null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item: ConversationMessage = getItem(position)!!
        val type: Int = getItemViewType(position)
        preferences = PreferenceStore(activity, "HYBRID_DIALER")
        var messageSentHolder: MessageSentViewHolder? = null
        var messageReceivedHolder: MessageReceivedViewHolder? = null
        var messageStatusHolder: MessageStatusViewHolder? = null
        var groupIndicationViewHolder: GroupIndicationViewHolder? = null
        var smsMessageSentViewHolder: MessageSmsViewHolder? = null
        var myConvertView: View? = convertView

        // Inflation path: each binding gets the activity as lifecycle owner so its LiveData
        // expressions update, and the new holder goes into the view tag for later reuse.
        if (myConvertView == null) {
            when (type) {
                0 -> {
                    messageSentMvvmBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        Layout.message_sent_mvvm,
                        parent,
                        false
                    )
                    messageSentMvvmBinding.lifecycleOwner = activity
                    messageSentHolder = MessageSentViewHolder(messageSentMvvmBinding)
                    // Icon font applied once at creation; these views keep it when the row is
                    // recycled.
                    FontUtils.helper.applyTypeface(messageSentMvvmBinding.infoLayout, iconTypeface)
                    FontUtils.helper.applyTypeface(messageSentMvvmBinding.statusText, iconTypeface)
                    FontUtils.helper.applyTypeface(messageSentMvvmBinding.callFrame, iconTypeface)
                    FontUtils.helper.applyTypeface(messageSentMvvmBinding.timeText, iconTypeface)
                    FontUtils.helper.applyTypeface(messageSentMvvmBinding.dateText, iconTypeface)
                    FontUtils.helper.applyTypeface(messageSentMvvmBinding.countText, iconTypeface)
                    myConvertView = messageSentMvvmBinding.root
                    myConvertView.tag = messageSentHolder
                }

                // Received rows get the icon font on four views; the sent layout also sets it on
                // dateText and countText.
                1 -> {
                    messageReceivedMvvmBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        Layout.message_received_mvvm,
                        parent,
                        false
                    )
                    messageReceivedMvvmBinding.lifecycleOwner = activity
                    messageReceivedHolder = MessageReceivedViewHolder(messageReceivedMvvmBinding)
                    FontUtils.helper.applyTypeface(
                        messageReceivedMvvmBinding.infoLayout,
                        iconTypeface
                    )
                    FontUtils.helper.applyTypeface(
                        messageReceivedMvvmBinding.statusText,
                        iconTypeface
                    )
                    FontUtils.helper.applyTypeface(
                        messageReceivedMvvmBinding.callFrame,
                        iconTypeface
                    )
                    FontUtils.helper.applyTypeface(
                        messageReceivedMvvmBinding.timeText,
                        iconTypeface
                    )
                    myConvertView = messageReceivedMvvmBinding.root
                    myConvertView.tag = messageReceivedHolder
                }

                2 -> {
                    messageStatusMvvmBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        Layout.message_status_mvvm,
                        parent,
                        false
                    )
                    messageStatusMvvmBinding.lifecycleOwner = activity
                    messageStatusHolder = MessageStatusViewHolder(messageStatusMvvmBinding)
                    // Hidden once at inflation; nothing in MessageStatusViewHolder.bind changes
                    // this visibility.
                    messageStatusMvvmBinding.actionButton.visibility = View.GONE
                    myConvertView = messageStatusMvvmBinding.root
                    myConvertView.tag = messageStatusHolder
                }

                3 -> {
                    listViewGroupIndicationMvvmBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        Layout.list_view_group_indication_mvvm,
                        parent,
                        false
                    )
                    listViewGroupIndicationMvvmBinding.lifecycleOwner = activity
                    groupIndicationViewHolder =
                        GroupIndicationViewHolder(listViewGroupIndicationMvvmBinding)

                    myConvertView = listViewGroupIndicationMvvmBinding.root
                    myConvertView.tag = groupIndicationViewHolder
                }

                // SMS rows get the icon font on titleText, detailText and labelOne.
                4 -> {
                    smsMessageSentMvvmBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        Layout.sms_message_sent_mvvm,
                        parent,
                        false
                    )
                    smsMessageSentMvvmBinding.lifecycleOwner = activity
                    smsMessageSentViewHolder = MessageSmsViewHolder(smsMessageSentMvvmBinding)
                    FontUtils.helper.applyTypeface(smsMessageSentMvvmBinding.titleText, iconTypeface)
                    FontUtils.helper.applyTypeface(
                        smsMessageSentMvvmBinding.detailText,
                        iconTypeface
                    )
                    FontUtils.helper.applyTypeface(smsMessageSentMvvmBinding.labelOne, iconTypeface)
                    myConvertView = smsMessageSentMvvmBinding.root
                    myConvertView.tag = smsMessageSentViewHolder
                }
            }

            // Sets the tag again from the holder variable of the same type, which here is the
            // holder just created in the branch above.
            when (type) {
                0 -> myConvertView!!.tag = messageSentHolder
                1 -> myConvertView!!.tag = messageReceivedHolder
                2 -> myConvertView!!.tag = messageStatusHolder
                3 -> myConvertView!!.tag = groupIndicationViewHolder
                4 -> myConvertView!!.tag = smsMessageSentViewHolder
            }
        } else {
            // Reuse path: the recycled view comes from the same type, so its tag holds the
            // matching holder class; a tag of another class would throw ClassCastException.
            when (type) {
                0 -> messageSentHolder = myConvertView.tag as MessageSentViewHolder
                1 -> messageReceivedHolder = myConvertView.tag as MessageReceivedViewHolder
                2 -> messageStatusHolder = myConvertView.tag as MessageStatusViewHolder
                3 -> groupIndicationViewHolder =
                    myConvertView.tag as GroupIndicationViewHolder

                4 -> smsMessageSentViewHolder = myConvertView.tag as MessageSmsViewHolder
            }
        }

        // Every call creates a new MessageItemViewModel and passes the row type along; the holder
        // releases the observers of the model it held before binding this one.
        when (type) {
            0 -> item.let {
                messageSentHolder?.bind(item, MessageItemViewModel(activity, item, type))
            }

            1 -> item.let {
                messageReceivedHolder?.bind(item, MessageItemViewModel(activity, item, type))
            }

            2 -> item.let {
                messageStatusHolder?.bind(item, MessageItemViewModel(activity, item, type))
            }

            3 -> item.let {
                groupIndicationViewHolder?.bind(item, MessageItemViewModel(activity, item, type))
            }

            4 -> item.let {
                smsMessageSentViewHolder?.bind(item, MessageItemViewModel(activity, item, type))
            }
        }

        // Non-null for types 0 to 4: either convertView was given or one of the inflation branches
        // set it.
        return myConvertView!!
    }

    /**
     * Holder for type 2 rows; its only LiveData link sets the avatar image visibility, and its
     * action button resets the message's conversation.
     */
    inner class MessageStatusViewHolder(private val binding: ProfileBinding2) {
        private var currentBinding: ProfileBinding2? = null
        private var boundModel: MessageItemViewModel? = null

        init {
            currentBinding = binding
        }

        /**
         * Sets the lifecycle owner before the view model so the binding observes its LiveData, and
         * pushes pending bindings at the end so the row shows the new model before it is drawn.
         */
        fun bind(m: ConversationMessage, viewModel: MessageItemViewModel) {
            releaseObservers(boundModel)
            boundModel = viewModel
            binding.lifecycleOwner = activity
            binding.viewModel = viewModel
            // Observers are owned by the activity; those of the previous view model are removed
            // when the row is rebound.
            viewModel.loadMoreDividerVisibility.observe(activity) { status: Int ->
                set(this, status)
            }

            // setOnClickListener replaces the listener of the earlier bind, so a click always acts
            // on the message bound last.
            binding?.actionButton?.setOnClickListener { view: View? ->
                retry(viewModel, m, view)
            }

            binding.executePendingBindings()
        }

        /**
         * Takes a View visibility constant such as View.VISIBLE or View.GONE.
         */
        private fun set(holder: MessageStatusViewHolder, status: Int) {
            holder.binding.avatarImage.visibility = status
        }

        /**
         * Asks the view model to reset the conversation the message belongs to; the clicked view
         * is not used.
         */
        private fun retry(viewModel: MessageItemViewModel, m: ConversationMessage, view: View?) {
            val conversation: Conversation = m.conversation
            viewModel.resetConversation(conversation)
        }


    }

    /**
     * Holder for type 3 rows; the group event flag decides whether the bold text is shown in
     * capitals.
     */
    inner class GroupIndicationViewHolder(private val binding: BoldTextBindingBase) {
        private var currentBinding: BoldTextBindingBase? = null
        private var boundModel: MessageItemViewModel? = null

        init {
            currentBinding = binding
        }

        fun bind(m: ConversationMessage, viewModel: MessageItemViewModel) {
            releaseObservers(boundModel)
            boundModel = viewModel
            binding.lifecycleOwner = activity
            binding.model = viewModel
            viewModel.groupEventFlag.observe(activity) { allCaps: Boolean ->
                set(this, allCaps)
            }

            // The body must be non-null here: the !! throws NullPointerException on a null body,
            // while an empty body only skips the verbose log.
            if (m.body?.isNotEmpty()!!) {
                LogUtils.verbose("Messages", m?.body)
            }
            binding.executePendingBindings()
        }

        private fun set(holder: GroupIndicationViewHolder, allCaps: Boolean) {
            holder.binding.boldText.isAllCaps = allCaps
        }

    }

    /**
     * Holder for type 4 rows. Its observers style messageText, fill statusIcon either from a
     * bitmap or through the activity's loadBitmap, toggle the avatar and clear the badge tint; it
     * sets no click listeners.
     */
    inner class MessageSmsViewHolder(private val binding: ContactItemBinding8) {
        private var currentBinding: ContactItemBinding8? = null
        private var boundModel: MessageItemViewModel? = null

        init {
            currentBinding = binding
        }

        fun bind(m: ConversationMessage, viewModel: MessageItemViewModel) {
            releaseObservers(boundModel)
            boundModel = viewModel
            binding.lifecycleOwner = activity
            binding.item = viewModel
            // The text is bound now, so the links setLinkify adds below stay on it.
            binding.executePendingBindings()
            viewModel.fileIcon.observe(activity) { setIcon: Drawable? ->
                setIconDrawable(this, setIcon)
            }

            viewModel.thumbnailBitmap.observe(activity) { bitmap: Bitmap? ->
                setBitmap(this, bitmap)
            }

            viewModel.messageTypeface.observe(activity) { font: Typeface? ->
                setTypeface(this, font)
            }

            viewModel.mediaFlag.observe(activity) { includePadding: Boolean ->
                setIncludeFontPadding(this, includePadding)
            }

            // linkify!! throws if the LiveData delivers null; a non-null value becomes the
            // autoLinkMask of messageText, which makes later setText calls on that view add links
            // of those kinds.
            viewModel.textReady.observe(activity) { linkify: Int? ->
                setAutoLinkMask(
                    this,
                    linkify!!
                )
            }

            viewModel.textVisible.observe(activity) { selectable: Boolean ->
                setTextSelectable(
                    this,
                    selectable
                )
            }

            viewModel.textFlag.observe(activity) { selectable: Boolean ->
                setLinkify(this, selectable)
            }

            // A true value asks the activity to load the message's bitmap into statusIcon; false
            // leaves the icon as the thumbnailBitmap observer set it.
            viewModel.openableFlag.observe(activity) { enable: Boolean ->
                loadPhoto(
                    this@MessageAdapter, m, this, enable
                )
            }

            viewModel.loadMoreDividerVisibility.observe(activity) { visibility: Int ->
                setVisibility(
                    this,
                    visibility
                )
            }

            // Only a true value clears the badge tint; false leaves any color filter in place,
            // including one set while the row showed another message.
            viewModel.encryptedVisibility.observe(activity) { encrypted: Boolean ->
                clearColorFilterIfSet(
                    this,
                    encrypted
                )
            }

            binding.executePendingBindings()
        }

        /**
         * Puts the drawable at the left of actionButton at its intrinsic size; null removes the
         * left drawable.
         */
        private fun setIconDrawable(holder: MessageSmsViewHolder, iconDrawable: Drawable?) {
            holder.binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(
                iconDrawable,
                null,
                null,
                null
            )
        }

        private fun setBitmap(holder: MessageSmsViewHolder, bitmap: Bitmap?) {
            holder.binding.statusIcon.setImageBitmap(bitmap)
        }

        private fun setTypeface(holder: MessageSmsViewHolder, typeface: Typeface?) {
            holder.binding.messageText.typeface = typeface
        }

        private fun setIncludeFontPadding(holder: MessageSmsViewHolder, fontPadding: Boolean) {
            holder.binding.messageText.includeFontPadding = fontPadding
        }

        private fun setAutoLinkMask(holder: MessageSmsViewHolder, linkify: Int) {
            holder.binding.messageText.autoLinkMask = linkify
        }

        /**
         * The order of the three calls matters: Linkify.addLinks with a mask first removes the
         * URLSpans already on the text, so web links go first and the xmpp and geo pattern links
         * are added after and kept. The pattern calls put the given scheme in front of a match
         * that does not already start with it. A false value adds nothing and leaves existing
         * links.
         */
        private fun setLinkify(holder: MessageSmsViewHolder, linkify: Boolean) {
            if (linkify) {
                Linkify.addLinks(holder.binding.messageText, Linkify.WEB_URLS)
                Linkify.addLinks(holder.binding.messageText, linkPattern, "xmpp")
                Linkify.addLinks(holder.binding.messageText, EmojiPatterns.geoPattern, "geo")
            }
        }

        /**
         * Changing selectability can reset the text's movement handling, which is why the link
         * observers are registered after this one.
         */
        private fun setTextSelectable(holder: MessageSmsViewHolder, selectable: Boolean) {
            holder.binding.messageText.setTextIsSelectable(selectable)
        }

        /**
         * The adapter is passed in to reach its activity; only a true flag triggers loadBitmap.
         */
        private fun loadPhoto(
            adapter: MessageAdapter,
            m: ConversationMessage,
            holder: MessageSmsViewHolder, enable: Boolean
        ) {
            if (enable) {
                adapter.activity.loadBitmap(m, holder.binding.statusIcon)
            }
        }

        private fun setVisibility(holder: MessageSmsViewHolder, visibility: Int) {
            holder.binding.avatarImage.visibility = visibility
        }

        private fun clearColorFilterIfSet(holder: MessageSmsViewHolder, encrypted: Boolean) {
            if (encrypted) {
                holder.binding.badgeIcon.clearColorFilter()
            }
        }

    }

    /**
     * Holder for sticky date headers. Unlike the row holders it registers no observers and keeps
     * no previous model, so there is nothing to release when a header is rebound.
     */
    inner class HeaderViewHolder(
        private val binding: TitleBinding
    ) {
        /**
         * Root of the header binding; getHeaderView returns it and stores this holder in its tag.
         */
        var rootView: View?
        private var currentBinding: TitleBinding? = null

        init {
            currentBinding = binding
            rootView = binding.root
        }

        /**
         * A null body throws at the !!, an empty one only skips the log; pending bindings run at
         * once so the header shows the new model before the list measures it.
         */
        fun bind(m: ConversationMessage, viewModel: MessageItemViewModel) {
            binding.lifecycleOwner = activity
            binding.viewModel = viewModel

            if (m.body?.isNotEmpty()!!) {
                LogUtils.verbose("Messages", m?.body)
            }
            binding.executePendingBindings()
        }

    }

    /**
     * Holder for type 1 rows. Its observers style contactNameText, set the avatar and chat button
     * images, and arm click listeners on transfer panels that come in two pairs swapping
     * visibility: infoLayout with photoFrame, reset through mediaProgressBar, and callFrame with
     * attachFrame, reset through loadingBar.
     */
    inner class MessageReceivedViewHolder(
        private val binding: ChatMessageBinding
    ) {
        private var currentBinding: ChatMessageBinding? = null
        private var boundModel: MessageItemViewModel? = null

        init {
            currentBinding = binding
        }

        fun bind(m: ConversationMessage, viewModel: MessageItemViewModel) {
            releaseObservers(boundModel)
            boundModel = viewModel
            binding.lifecycleOwner = activity
            binding.messageModel = viewModel
            // The text is bound now, so the links setLinkify adds below stay on it.
            binding.executePendingBindings()

            viewModel?.fileIcon?.observe(activity) { setIcon: Drawable? ->
                setIconDrawable(this, setIcon)
            }

            viewModel?.thumbnailBitmap?.observe(activity) { bitmap: Bitmap? ->
                setBitmap(this, bitmap)
            }


            viewModel?.messageTypeface?.observe(activity) { typeface: Typeface? ->
                setTypeface(this, typeface)
            }

            viewModel?.mediaFlag?.observe(activity) { fontPadding: Boolean ->
                setIncludeFontPadding(this, fontPadding)
            }

            viewModel?.textReady?.observe(activity) { mask: Int ->
                setAutoLinkMask(this, mask)
            }

            // Selectable text is set again, which drops the links: the links come after.
            viewModel?.textVisible?.observe(activity) { selectable: Boolean ->
                setTextSelectable(
                    this,
                    selectable
                )
            }

            viewModel?.textFlag?.observe(activity) { selectable: Boolean ->
                setLinkify(
                    this,
                    selectable
                )
            }

            viewModel?.openableFlag?.observe(activity) { enabled: Boolean ->
                loadPhoto(
                    this@MessageAdapter, m, this, enabled
                )
            }

            // The set...Click helpers add a listener only when their flag is true; a false value
            // leaves the view's current listener untouched.
            viewModel?.downloadFlag?.observe(activity) { enabled: Boolean ->
                setOpenClick(
                    this, this@MessageAdapter, m, enabled
                )
            }

            // tickFlag arms timeText to cancel the transfer through the transferable itself.
            viewModel?.tickFlag?.observe(activity) { photoClick: Boolean ->
                setStatusClick(
                    this, m, photoClick
                )
            }

            viewModel?.loadMoreDividerVisibility?.observe(activity) { visibility: Int ->
                setAvatarVisibility(
                    this,
                    visibility
                )
            }

            // Avatar and chat button use the same open-or-report logic, and these listeners are
            // set on every bind regardless of any flag.
            binding.contactAvatar.setOnLongClickListener(longClickListener)
            binding.contactAvatar.setOnClickListener {
                onChatClick(
                    this@MessageAdapter,
                    m,
                    this,
                    viewModel,
                    it
                )
            }
            binding.chatButton.setOnLongClickListener(longClickListener)
            binding.chatButton.setOnClickListener {
                onIconClick(
                    this@MessageAdapter,
                    m,
                    this,
                    viewModel,
                    it
                )
            }

            // downloadDoneFlag and pendingFlag both target callFrame, and downloadingFlag and
            // fileFlag both target infoLayout; setOnClickListener keeps only the last listener, so
            // whichever flag of a pair last delivers true decides what a click does.
            viewModel?.downloadDoneFlag?.observe(activity) { photoClick: Boolean ->
                setCallClick(
                    this, this@MessageAdapter, m, photoClick
                )
            }

            // encrypted!! throws if null is delivered; only true clears the lock icon tint.
            viewModel?.encryptedVisibility?.observe(activity) { encrypted: Boolean? ->
                if (encrypted!!) {
                    binding.lockIcon.clearColorFilter()
                }
            }

            // True arms infoLayout to start the transfer through onPhotoClick; the !! throws on a
            // null value.
            viewModel?.downloadingFlag?.observe(activity) { encrypted: Boolean? ->
                setPhotoClick(
                    this, this@MessageAdapter, m, encrypted!!
                )
            }

            // True arms infoLayout to retry the transfer through onDownloadClick, replacing any
            // listener set by downloadingFlag.
            viewModel?.fileFlag?.observe(activity) { encrypted: Boolean? ->
                setDownloadClick(
                    this, this@MessageAdapter, m, encrypted!!
                )
            }

            // True arms callFrame to retry through onCancelClickOther, replacing any listener set
            // by downloadDoneFlag.
            viewModel?.pendingFlag?.observe(activity) { encrypted: Boolean? ->
                setCancelClick(
                    this, this@MessageAdapter, m, encrypted!!
                )
            }

            binding.executePendingBindings()
        }

        private fun setBitmap(holder: MessageReceivedViewHolder, bitmap: Bitmap?) {
            holder.binding.contactAvatar.setImageBitmap(bitmap)
        }

        private fun setTypeface(holder: MessageReceivedViewHolder, typeface: Typeface?) {
            holder.binding.contactNameText.typeface = typeface
        }

        private fun setIncludeFontPadding(holder: MessageReceivedViewHolder, fontPadding: Boolean) {
            holder.binding.contactNameText.includeFontPadding = fontPadding
        }

        private fun setAutoLinkMask(holder: MessageReceivedViewHolder, linkify: Int) {
            holder.binding.contactNameText.autoLinkMask = linkify
        }

        private fun setLinkify(holder: MessageReceivedViewHolder, linkify: Boolean) {
            if (linkify) {
                Linkify.addLinks(holder.binding.contactNameText, Linkify.WEB_URLS)
                Linkify.addLinks(holder.binding.contactNameText, linkPattern, "xmpp")
                Linkify.addLinks(holder.binding.contactNameText, EmojiPatterns.geoPattern, "geo")
            }
        }

        private fun setTextSelectable(holder: MessageReceivedViewHolder, selectable: Boolean) {
            holder.binding.contactNameText.setTextIsSelectable(selectable)
        }

        /**
         * Only a true flag loads the message's picture into contactAvatar through the activity.
         */
        private fun loadPhoto(
            adapter: MessageAdapter,
            m: ConversationMessage?, holder: MessageReceivedViewHolder, enable: Boolean
        ) {
            if (enable) {
                adapter.activity.loadBitmap(m, holder.binding.contactAvatar)
            }
        }

        /**
         * Arms statusText to cancel the transfer when the flag is true.
         */
        private fun setOpenClick(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.statusText.setOnClickListener { v: View ->
                    onOpenClick(holder, adapter, m, v)
                }
            }
        }

        /**
         * Resets mediaProgressBar to 0, swaps photoFrame back out for infoLayout and cancels the
         * transfer through the activity's view model; m must be non-null or the !! throws.
         */
        private fun onOpenClick(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, view: View
        ) {
            holder.binding.mediaProgressBar.setProgress(0)
            holder.binding.photoFrame.visibility = View.GONE
            holder.binding.infoLayout.visibility = View.VISIBLE
            adapter.activity.viewModel.cancelTransfer(m!!)
        }

        private fun setDownloadClick(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.infoLayout.setOnClickListener { v: View ->
                    onDownloadClick(holder, adapter, m, v)
                }
            }
        }

        /**
         * Reverse swap of onOpenClick: hides infoLayout, shows photoFrame and retries the
         * transfer; unlike onPhotoClick it leaves the progress bar value as it was.
         */
        private fun onDownloadClick(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, view: View
        ) {
            holder.binding.infoLayout.visibility = View.GONE
            holder.binding.photoFrame.visibility = View.VISIBLE
            adapter.activity.viewModel.retryTransfer(m!!)
        }

        /**
         * Puts the drawable at the left of chatButton at its intrinsic size; null removes it.
         */
        private fun setIconDrawable(holder: MessageReceivedViewHolder, iconDrawable: Drawable?) {
            holder.binding.chatButton.setCompoundDrawablesWithIntrinsicBounds(
                iconDrawable,
                null,
                null,
                null
            )
        }

        private fun setAvatarVisibility(holder: MessageReceivedViewHolder, visibility: Int) {
            holder.binding.avatarFrame.visibility = visibility
        }


        /**
         * Arms timeText only when the flag is true; the cancel itself checks for a transferable.
         */
        private fun setStatusClick(
            holder: MessageReceivedViewHolder,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.timeText.setOnClickListener { v: View ->
                    onCancelClick(holder, m, v)
                }
            }
        }

        /**
         * Does nothing when the message has no transferable. Otherwise it resets loadingBar, shows
         * callFrame in place of attachFrame and cancels through the transferable itself, not
         * through the activity's view model as the other transfer handlers here do.
         */
        private fun onCancelClick(
            holder: MessageReceivedViewHolder,
            m: ConversationMessage?, view: View
        ) {
            if (m?.transferable != null) {
                holder.binding.loadingBar.setProgress(0)
                holder.binding.attachFrame.visibility = View.GONE
                holder.binding.callFrame.visibility = View.VISIBLE
                m.transferable.cancel()
            }
        }

        /**
         * Decides what a tap on the avatar does. The file backend maps the message to a File; if
         * it exists and a transferable reports progress below 100, the tap is only logged, so at
         * progress 40 nothing opens, while at 100 or with no transferable openFile runs. If the
         * file is missing, any visible transfer panel leads only to a log, and with all four
         * panels hidden the user sees media_does_not_exist.
         */
        private fun onChatClick(
            adapter: MessageAdapter,
            m: ConversationMessage?,
            holder: MessageReceivedViewHolder,
            viewModel: MessageItemViewModel?,
            view: View
        ) {
            val file: File =
                adapter.activity.xmppConnectionService.getFileBackend().getFile(m)
            if (file.exists()) {
                // The null check lets the smart cast read progress() only when a transferable
                // exists; progress 100 counts as finished.
                if (m?.transferable != null && m.transferable.progress() < 100) {
                    LogUtils.verbose(
                        "message.transferable",
                        "messageReceivedMvvmBinding message.transferable"
                    )
                } else {
                    viewModel!!.openFile(m)
                }
            } else {
                // Any one of infoLayout, photoFrame, attachFrame or callFrame being VISIBLE is
                // enough to skip the message.
                if (holder.binding.infoLayout.visibility == View.VISIBLE
                    || holder.binding.photoFrame.visibility == View.VISIBLE
                    || holder.binding.attachFrame.visibility == View.VISIBLE
                    || holder.binding.callFrame.visibility == View.VISIBLE
                ) {
                    LogUtils.verbose("VISIBLE", "messageReceivedMvvmBinding Data VISIBLE")
                } else {
                    MyApplication.showMessage(
                        adapter.activity,
                        StringIds.media_does_not_exist
                    )
                }
            }
        }

        /**
         * Same checks and outcomes as onChatClick, for taps on chatButton.
         */
        private fun onIconClick(
            adapter: MessageAdapter,
            m: ConversationMessage?,
            holder: MessageReceivedViewHolder,
            viewModel: MessageItemViewModel?,
            view: View
        ) {
            val file: File = adapter.activity.xmppConnectionService.getFileBackend().getFile(m)
            if (file.exists()) {
                if (m?.transferable != null && m.transferable.progress() < 100) {
                    LogUtils.verbose(
                        "message.transferable",
                        "messageReceivedMvvmBinding message.transferable"
                    )
                } else {
                    viewModel!!.openFile(m)
                }
            } else {
                if (holder.binding.infoLayout.visibility == View.VISIBLE
                    || holder.binding.photoFrame.visibility == View.VISIBLE
                    || holder.binding.attachFrame.visibility == View.VISIBLE
                    || holder.binding.callFrame.visibility == View.VISIBLE
                ) {
                    LogUtils.verbose("VISIBLE", "messageReceivedMvvmBinding Data VISIBLE")
                } else {
                    MyApplication.showMessage(
                        adapter.activity,
                        StringIds.media_does_not_exist
                    )
                }
            }
        }

        /**
         * Arms callFrame to start the transfer when the flag is true.
         */
        private fun setCallClick(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.callFrame.setOnClickListener { v: View ->
                    onCallClick(holder, adapter, m, v)
                }
            }
        }

        /**
         * Starts the transfer: loadingBar back to 0, callFrame swapped for attachFrame, then
         * startTransfer on the activity's view model; a null m throws at the !!.
         */
        private fun onCallClick(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, view: View
        ) {
            holder.binding.loadingBar.setProgress(0)
            holder.binding.callFrame.visibility = View.GONE
            holder.binding.attachFrame.visibility = View.VISIBLE
            adapter.activity.viewModel.startTransfer(m!!)
        }

        /**
         * Arms callFrame to retry when the flag is true; this listener and the one from
         * setCallClick replace each other.
         */
        private fun setCancelClick(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.callFrame.setOnClickListener { v: View ->
                    onCancelClickOther(holder, adapter, m, v)
                }
            }
        }

        /**
         * Same panel swap as onCallClick, but it retries the transfer and leaves the loadingBar
         * value unchanged.
         */
        private fun onCancelClickOther(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, view: View
        ) {
            holder.binding.callFrame.visibility = View.GONE
            holder.binding.attachFrame.visibility = View.VISIBLE
            adapter.activity.viewModel.retryTransfer(m!!)
        }


        /**
         * Arms infoLayout to start the transfer when the flag is true; this listener and the one
         * from setDownloadClick replace each other.
         */
        private fun setPhotoClick(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.infoLayout.setOnClickListener { v: View ->
                    onPhotoClick(holder, adapter, m, v)
                }
            }
        }

        /**
         * Starts the transfer from the info panel: mediaProgressBar to 0, photoFrame shown,
         * infoLayout hidden. It ends in the same panel state as onDownloadClick but calls
         * startTransfer where that one calls retryTransfer.
         */
        private fun onPhotoClick(
            holder: MessageReceivedViewHolder,
            adapter: MessageAdapter,
            m: ConversationMessage?, view: View
        ) {
            holder.binding.mediaProgressBar.setProgress(0)
            holder.binding.photoFrame.visibility = View.VISIBLE
            holder.binding.infoLayout.visibility = View.GONE
            adapter.activity.viewModel.startTransfer(m!!)
        }


    }

    /**
     * Holder for type 0 rows, wired like MessageReceivedViewHolder with its own view names: photo
     * takes the bitmap and the open clicks, contactAvatar takes the visibility and verifiedIcon
     * the tint. Its timeText cancel goes through the activity's view model rather than the
     * transferable.
     */
    inner class MessageSentViewHolder(private val binding: ChatInfoBinding) {
        private var currentBinding: ChatInfoBinding? = null
        private var boundModel: MessageItemViewModel? = null

        init {
            currentBinding = binding
        }

        fun bind(m: ConversationMessage, viewModel: MessageItemViewModel) {
            releaseObservers(boundModel)
            boundModel = viewModel
            binding.lifecycleOwner = activity
            binding.chatViewModel = viewModel
            // The text is bound now, so the links setLinkify adds below stay on it.
            binding.executePendingBindings()

            viewModel?.fileIcon?.observe(activity) { setIcon: Drawable? ->
                setIconDrawable(this, setIcon)
            }

            viewModel?.thumbnailBitmap?.observe(activity) { bitmap: Bitmap? ->
                setBitmap(this, bitmap)
            }


            viewModel?.messageTypeface?.observe(activity) { typeface: Typeface? ->
                setTypeface(this, typeface)
            }

            viewModel?.mediaFlag?.observe(activity) { fontPadding: Boolean ->
                setIncludeFontPadding(this, fontPadding)
            }

            // mask!! throws if the LiveData delivers null; a non-null value becomes the
            // autoLinkMask of contactNameText.
            viewModel?.textReady?.observe(activity) { mask: Int? ->
                setAutoLinkMask(this, mask!!)
            }

            // Selectable text is set again, which drops the links: the links come after.
            viewModel?.textVisible?.observe(activity) { selectable: Boolean ->
                setTextSelectable(this, selectable)
            }

            viewModel?.textFlag?.observe(activity) { selectable: Boolean ->
                setLinkify(this, selectable)
            }

            viewModel?.openableFlag?.observe(activity) { enabled: Boolean ->
                loadPhoto(
                    this@MessageAdapter, m, this, enabled
                )
            }

            viewModel?.downloadFlag?.observe(activity) { enabled: Boolean ->
                setOpenClick(
                    this, this@MessageAdapter, m, enabled
                )
            }

            // This setStatusClick takes the adapter as third argument, since its cancel goes
            // through the activity's view model.
            viewModel?.tickFlag?.observe(activity) { photoClick: Boolean ->
                setStatusClick(
                    this, m, this@MessageAdapter, photoClick
                )
            }

            // visibility!! throws if null is delivered; the value is a View visibility constant
            // for contactAvatar.
            viewModel?.loadMoreDividerVisibility?.observe(activity) { visibility: Int? ->
                setAvatarVisibility(
                    this, visibility!!
                )
            }

            // Tapping the message photo opens the file or reports it as missing, through
            // onChatClick.
            binding.photo.setOnLongClickListener(longClickListener)
            binding.photo.setOnClickListener {
                onChatClick(
                    this@MessageAdapter, m, this, viewModel, it
                )
            }
            binding.chatButton.setOnLongClickListener(longClickListener)
            binding.chatButton.setOnClickListener {
                onIconClick(
                    this@MessageAdapter, m, this, viewModel, it
                )
            }

            viewModel?.downloadDoneFlag?.observe(activity) { photoClick: Boolean ->
                setCallClick(
                    this, this@MessageAdapter, m, photoClick
                )
            }

            // encrypted!! throws if null is delivered; only true clears the verified icon tint,
            // false keeps any filter already set.
            viewModel?.encryptedVisibility?.observe(activity) { encrypted: Boolean? ->
                if (encrypted!!) {
                    binding.verifiedIcon.clearColorFilter()
                }
            }

            viewModel?.downloadingFlag?.observe(activity) { encrypted: Boolean? ->
                setPhotoClick(
                    this, this@MessageAdapter, m, encrypted!!
                )
            }

            viewModel?.fileFlag?.observe(activity) { encrypted: Boolean? ->
                setDownloadClick(
                    this, this@MessageAdapter, m, encrypted!!
                )
            }

            viewModel?.pendingFlag?.observe(activity) { encrypted: Boolean? ->
                setCancelClick(
                    this, this@MessageAdapter, m, encrypted!!
                )
            }

            binding.executePendingBindings()
        }

        private fun setIconDrawable(holder: MessageSentViewHolder, iconDrawable: Drawable?) {
            holder.binding.chatButton.setCompoundDrawablesWithIntrinsicBounds(
                iconDrawable, null, null, null
            )
        }

        private fun setBitmap(holder: MessageSentViewHolder, bitmap: Bitmap?) {
            holder.binding.photo.setImageBitmap(bitmap)
        }

        private fun setTypeface(holder: MessageSentViewHolder, typeface: Typeface?) {
            holder.binding.contactNameText.typeface = typeface
        }

        private fun setIncludeFontPadding(holder: MessageSentViewHolder, fontPadding: Boolean) {
            holder.binding.contactNameText.includeFontPadding = fontPadding
        }

        private fun setAutoLinkMask(holder: MessageSentViewHolder, linkify: Int) {
            holder.binding.contactNameText.autoLinkMask = linkify
        }

        /**
         * Web links first, because addLinks with a mask removes existing URLSpans; the xmpp and
         * geo pattern links are added after and kept. A false value adds nothing.
         */
        private fun setLinkify(holder: MessageSentViewHolder, linkify: Boolean) {
            if (linkify) {
                Linkify.addLinks(holder.binding.contactNameText, Linkify.WEB_URLS)
                Linkify.addLinks(holder.binding.contactNameText, linkPattern, "xmpp")
                Linkify.addLinks(holder.binding.contactNameText, EmojiPatterns.geoPattern, "geo")
            }
        }

        private fun setTextSelectable(holder: MessageSentViewHolder, selectable: Boolean) {
            holder.binding.contactNameText.setTextIsSelectable(selectable)
        }

        /**
         * Only a true flag loads the message's picture into photo through the activity.
         */
        private fun loadPhoto(
            adapter: MessageAdapter, m: ConversationMessage?,
            holder: MessageSentViewHolder, enable: Boolean
        ) {
            if (enable) {
                adapter.activity.loadBitmap(m, holder.binding.photo)
            }
        }

        private fun setOpenClick(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.statusText.setOnClickListener { v: View ->
                    onOpenClick(holder, adapter, m, v)
                }
            }
        }

        /**
         * Resets mediaProgressBar to 0, shows infoLayout in place of photoFrame and cancels the
         * transfer; a null m throws at the !!.
         */
        private fun onOpenClick(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, view: View
        ) {
            holder.binding.mediaProgressBar.progress = 0
            holder.binding.photoFrame.visibility = View.GONE
            holder.binding.infoLayout.visibility = View.VISIBLE
            adapter.activity.viewModel.cancelTransfer(m!!)
        }

        private fun setDownloadClick(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.infoLayout.setOnClickListener { v: View ->
                    onDownloadClick(holder, adapter, m, v)
                }
            }
        }

        /**
         * Hides infoLayout, shows photoFrame and retries the transfer without touching the
         * progress value.
         */
        private fun onDownloadClick(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, view: View
        ) {
            holder.binding.infoLayout.visibility = View.GONE
            holder.binding.photoFrame.visibility = View.VISIBLE
            adapter.activity.viewModel.retryTransfer(m!!)
        }

        private fun setCallClick(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.callFrame.setOnClickListener { v: View ->
                    onCallClick(holder, adapter, m, v)
                }
            }
        }

        /**
         * Starts the transfer: loadingBar to 0, callFrame swapped for attachFrame, then
         * startTransfer on the activity's view model.
         */
        private fun onCallClick(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, view: View

        ) {
            holder.binding.loadingBar.progress = 0
            holder.binding.callFrame.visibility = View.GONE
            holder.binding.attachFrame.visibility = View.VISIBLE
            adapter.activity.viewModel.startTransfer(m!!)
        }

        private fun setCancelClick(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.callFrame.setOnClickListener { v: View ->
                    onCancelClickOther(holder, adapter, m, v)
                }
            }
        }

        /**
         * Same panel swap as onCallClick, but retries the transfer and leaves loadingBar as it
         * was.
         */
        private fun onCancelClickOther(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, view: View
        ) {
            holder.binding.callFrame.visibility = View.GONE
            holder.binding.attachFrame.visibility = View.VISIBLE
            adapter.activity.viewModel.retryTransfer(m!!)
        }

        private fun setPhotoClick(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, enable: Boolean
        ) {
            if (enable) {
                holder.binding.infoLayout.setOnClickListener { v: View ->
                    onPhotoClick(holder, adapter, m, v)
                }
            }
        }

        /**
         * Starts the transfer from the info panel with mediaProgressBar at 0, photoFrame shown and
         * infoLayout hidden.
         */
        private fun onPhotoClick(
            holder: MessageSentViewHolder, adapter: MessageAdapter,
            m: ConversationMessage?, view: View
        ) {
            holder.binding.mediaProgressBar.progress = 0
            holder.binding.photoFrame.visibility = View.VISIBLE
            holder.binding.infoLayout.visibility = View.GONE
            adapter.activity.viewModel.startTransfer(m!!)
        }

        /**
         * Takes a View visibility constant for contactAvatar.
         */
        private fun setAvatarVisibility(holder: MessageSentViewHolder, visibility: Int) {
            holder.binding.contactAvatar.visibility = visibility
        }

        private fun setStatusClick(
            holder: MessageSentViewHolder, m: ConversationMessage?,
            adapter: MessageAdapter, enable: Boolean
        ) {
            if (enable) {
                holder.binding.timeText.setOnClickListener { v: View ->
                    onCancelClick(holder, m, adapter, v)
                }
            }
        }

        /**
         * Acts only when the message has a transferable; then it resets loadingBar, swaps
         * attachFrame for callFrame and cancels through the activity's view model, with m
         * smart-cast to non-null.
         */
        private fun onCancelClick(
            holder: MessageSentViewHolder, m: ConversationMessage?,
            adapter: MessageAdapter, view: View
        ) {
            if (m?.transferable != null) {
                holder.binding.loadingBar.progress = 0
                holder.binding.attachFrame.visibility = View.GONE
                holder.binding.callFrame.visibility = View.VISIBLE
                adapter.activity.viewModel.cancelTransfer(m)
            }
        }

        /**
         * Same decision as the received row's onChatClick, with its own log text: an existing file
         * opens unless a transferable is below 100 percent, and a missing file shows
         * media_does_not_exist only when all four panels are hidden.
         */
        private fun onChatClick(
            adapter: MessageAdapter,
            m: ConversationMessage?, holder: MessageSentViewHolder,
            viewModel: MessageItemViewModel?, view: View
        ) {
            val file: File =
                adapter.activity.xmppConnectionService.getFileBackend().getFile(m)
            if (file.exists()) {
                if (m?.transferable != null && m.transferable.progress() < 100) {
                    LogUtils.verbose(
                        "Message Transferable",
                        "messageSentMvvmBinding message.transferable"
                    )
                } else {
                    viewModel!!.openFile(m)
                }
            } else {
                if (holder.binding.infoLayout.visibility == View.VISIBLE
                    || holder.binding.photoFrame.visibility == View.VISIBLE
                    || holder.binding.attachFrame.visibility == View.VISIBLE
                    || holder.binding.callFrame.visibility == View.VISIBLE
                ) {
                    LogUtils.verbose("VISIBLE", "messageSentMvvmBinding Data VISIBLE")
                } else {
                    MyApplication.showMessage(
                        adapter.activity,
                        StringIds.media_does_not_exist
                    )
                }
            }
        }

        /**
         * Same checks and outcomes as onChatClick, for taps on chatButton.
         */
        private fun onIconClick(
            adapter: MessageAdapter,
            m: ConversationMessage?,
            holder: MessageSentViewHolder,
            viewModel: MessageItemViewModel?,
            view: View
        ) {
            val file: File = adapter.activity.xmppConnectionService.getFileBackend().getFile(m)
            if (file.exists()) {
                if (m?.transferable != null && m.transferable.progress() < 100) {
                    LogUtils.verbose(
                        "Message Transferable",
                        "messageSentMvvmBinding message.transferable"
                    )
                } else {
                    viewModel!!.openFile(m)
                }
            } else {
                if (holder.binding.infoLayout.visibility == View.VISIBLE
                    || holder.binding.photoFrame.visibility == View.VISIBLE
                    || holder.binding.attachFrame.visibility == View.VISIBLE
                    || holder.binding.callFrame.visibility == View.VISIBLE
                ) {
                    LogUtils.verbose("VISIBLE", "messageSentMvvmBinding Data VISIBLE")
                } else {
                    MyApplication.showMessage(
                        adapter.activity,
                        StringIds.media_does_not_exist
                    )
                }
            }
        }

    }
}
