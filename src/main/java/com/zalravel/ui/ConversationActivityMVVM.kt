/*
 * Hosts one conversation screen: it builds a custom action bar, places the conversation fragment
 * and binds a ConversationViewModel that does the work, while the activity only wires views and
 * forwards events. onCreate must run initBinding before setupActionBar and observeViewModel,
 * because both observe LiveData on the lateinit viewModel. Service callbacks, lifecycle steps,
 * activity and permission results, new intents and menu choices are passed on to the view model.
 * Its LiveData drives the title, subtitle, avatar, toasts, permission dialogs and which menu items
 * show. A broadcast receiver registered in onCreate and released in onDestroy reloads messages
 * when the "activity-2-initialized" action arrives.
 */
package com.zalravel.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.R
import com.zalravel.services.XmppConnectionService
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils
import app.databinding.ToolbarLayoutBinding
import app.avatar.Contact2
import entities.Conversation
import listeners.OnStatusUpdate
import app.prefs.PreferenceStore

/**
 * Implements the connection service's update callbacks so it can be registered as their listener,
 * and View.OnClickListener for the action bar's back text and avatar.
 */
class ConversationActivityMVVM : XmppActivity(),
    XmppConnectionService.OnConversationUpdate,
    XmppConnectionService.OnAccountUpdate,
    XmppConnectionService.OnContactUpdate,
    OnStatusUpdate,
    XmppConnectionService.OnShowMessage,
    View.OnClickListener {
    /**
     * Status, conversation and contact updates all go to the inherited refreshUi rather than
     * touching views here.
     */
    override fun onStatusUpdate(update: OnStatusUpdate.Status?) {
        refreshUi()
    }

    override fun onConversationUpdate() {
        refreshUi()
    }

    /**
     * The refresh work of this screen is reloading the conversation list in the view model.
     */
    override fun refreshUiReal() {
        viewModel.refreshConversations()
    }

    override fun onAccountUpdate() {
    }

    /**
     * Setup in the view model is started from this callback instead of from onCreate.
     */
    override fun onBackendConnected() {
        viewModel.onResumeSetup()
    }

    /**
     * The shareable value is the account uuid kept in the view model.
     */
    override fun getShareableUri(): String = viewModel.accountUuid

    private var dialerHelper: PreferenceStore? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var contactPhotoView: ImageView? = null
    private var conversationFragment: ConversationFragmentMVVM? = null
    private var contactDetailsItem: MenuItem? = null
    private var chooseFileItem: MenuItem? = null
    private var choosePicItem: MenuItem? = null
    private var takePictureItem: MenuItem? = null
    private var groupInfoItem: MenuItem? = null
    private var addContactItem: MenuItem? = null
    private var messageItem: MenuItem? = null
    private var context: Context? = null
    /**
     * Assigned in initBinding; any access before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ConversationViewModel
    private var binding: ToolbarLayoutBinding? = null

    /* =====================================================
     * LISTENING TO CONVERSATION SWITCH
     * ===================================================== */

    @Override
    override fun onContactUpdate(contact: Contact2?, index: Int) {
        refreshUi()
    }

    @Override
    override fun switchToConversation(conversation: Conversation?) {
        // The selection goes to the view model, which updates the screen for it.
        viewModel.selectConversationOnUi(conversation)
    }

    /* =====================================================
     * TOOLBAR
     * ===================================================== */

    private fun setupActionBar() {
        val typeface = FontUtils.helper.createTypeface(this, "fonts/app-icon-font.ttf")
        val inflater = LayoutInflater.from(this)
        // Inflated with no parent, so it is attached only when it is set as the action bar's
        // custom view below.
        val view = inflater.inflate(R.layout.actionbar_conversation, null)

        titleView = view.findViewById(R.id.tvTitle)
        val textBack = view.findViewById<TextView>(R.id.textBack)
        subtitleView = view.findViewById(R.id.textSubTitle)
        contactPhotoView = view.findViewById(R.id.contact_photo)
        val linearTitleAndSubTitle = view.findViewById<LinearLayout>(R.id.linearTitleAndSubTitle)
        linearTitleAndSubTitle.setOnClickListener(this)

        textBack.typeface = typeface

        // The toolbar must be set as the support action bar before supportActionBar is non-null
        // for the apply block.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.apply {
            setCustomView(view)
            setDisplayShowCustomEnabled(true)
            // Inside apply, a plain this would be the ActionBar, so the activity is named
            // explicitly as the click listener.
            textBack.setOnClickListener(this@ConversationActivityMVVM)
            contactPhotoView?.setOnClickListener(this@ConversationActivityMVVM)
        }

        textBack.typeface = typeface

        /* ---------- Observers ---------- */

        viewModel.subtitle.observe(this) {
            // Observers tied to this activity deliver only while it is at least started and are
            // removed on destroy. The view model's subtitle feeds the title view, while
            // statusSubtitle feeds the subtitle view.
            titleView?.text = it
        }

        viewModel.statusVisibility.observe(this) {
            // Receives a View visibility constant such as View.VISIBLE or View.GONE, not a
            // boolean.
            subtitleView?.visibility = it
        }

        viewModel.statusSubtitle.observe(this) {
            subtitleView?.text = it
        }

        viewModel.selectedColor.observe(this) {
            contactPhotoView?.setImageDrawable(it)
        }

        // A view keeps only its last click listener, so this replaces the activity set earlier.
        // Taps on the title block therefore call onAddContactClicked instead of onClick.
        linearTitleAndSubTitle.setOnClickListener {
            viewModel.onAddContactClicked()
        }

        subtitleView?.setOnClickListener {
            viewModel.onAddContactClicked()
        }

        titleView?.setOnClickListener {
            viewModel.onAddContactClicked()
        }
    }

    private fun setupFragment() {
        // replace removes any fragment already in the container, and the tag "conversation" lets
        // it be found with findFragmentByTag. commit runs asynchronously, so the fragment is not
        // attached yet when this returns.
        conversationFragment = ConversationFragmentMVVM()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.selected_conversation, conversationFragment!!, "conversation")
            .commit()
    }

    private fun observeViewModel() {
        viewModel.toastMessage.observe(this) {
            MyApplication.showMessage(this, it)
        }

        // Once the view model reports the session ready, this screen closes.
        viewModel.sessionReady.observe(this) { ready ->
            if (ready) finish()
        }

        // Rebuilding the menu reruns onCreateOptionsMenu, which rebinds the menu-item observers.
        viewModel.attachText.observe(this) { enabled ->
            if (enabled) invalidateOptionsMenu()
        }

        viewModel.pgpWarningVisibility.observe(this) {
            // A true value shows the camera permission dialog; false does nothing.
            if (it) {
                val app = MyApplication()
                app.showPermissionDialog(this,
                    resources.getString(R.string.lbl_permission_alert),
                    resources.getString(R.string.lbl_app_requires_access_to_your_camera),
                    packageName,
                    Manifest.permission.CAMERA)
            }
        }

        viewModel.storageDenied.observe(this) {
            // Same pattern for storage access when the view model reports it denied.
            if (it) {
                val app = MyApplication()
                app.showPermissionDialog(this,
                    resources.getString(R.string.lbl_permission_alert),
                    resources.getString(R.string.lbl_app_requires_access_to_your_photos),
                    packageName,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        context = this
        // Preferences under the name "HYBRID_DIALER", opened once per activity instance.
        dialerHelper = PreferenceStore(this, "HYBRID_DIALER")
        initBinding()
        setupActionBar()
        setupFragment()
        observeViewModel()
        // RECEIVER_NOT_EXPORTED exists only from API 33; older releases take no export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
            registerReceiver(smsStored, IntentFilter("activity-2-initialized"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(smsStored, IntentFilter("activity-2-initialized"))
        }
    }

    /** The SMS screen, opened from the menu, has stored a copy of its text in the conversation. */
    private val smsStored = object : BroadcastReceiver() {
        // A receiver registered without a handler runs on the main thread, so the reload can touch
        // UI state.
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.reloadMessages()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(smsStored)
    }

    /* =====================================================
     * DATABINDING
     * ===================================================== */

    private fun initBinding() {
        // setContentView inflates the layout as the activity's content and returns its binding.
        binding = DataBindingUtil.setContentView(this, R.layout.conversations_activity_mvvm)
        // Lets LiveData bound in the layout update the views only while this activity is active.
        binding!!.setLifecycleOwner(this)

        val factory = ConversationViewModelFactory(this, conversationFragment, context as XmppActivity)
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes; the factory is used only when none exists yet.
        viewModel = ViewModelProvider(this, factory)
            .get(ConversationViewModel::class.java)

        // The layout's listener variable is the view model, so clicks declared in the XML call it
        // directly.
        binding!!.setListener(viewModel)
    }

    /* =====================================================
     * MENU
     * ===================================================== */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.chat_menu, menu)
            val callItem = menu.findItem(R.id.action_call)
            val videoItem = menu.findItem(R.id.action_video)
            messageItem = menu.findItem(R.id.action_message)
            contactDetailsItem = menu.findItem(R.id.action_contactdetails)
            chooseFileItem = menu.findItem(R.id.action_choosefile)
            // Three attachment items start hidden and become visible only when their LiveData says
            // so.
            chooseFileItem?.isVisible = false

            choosePicItem = menu.findItem(R.id.action_choosepic)
            choosePicItem?.isVisible = false

            takePictureItem = menu.findItem(R.id.action_takepicture)
            takePictureItem?.isVisible = false
            groupInfoItem = menu.findItem(R.id.action_groupinfo)
            addContactItem = menu.findItem(R.id.action_addContact)

            // Asks the view model to recompute the call-related values before the observers
            // attach.
            viewModel.updateCallButtons()
            // Each invalidateOptionsMenu builds a new menu. Removing the old observers first keeps
            // callbacks from writing to items of a discarded menu and from piling up.
            viewModel.callButtonVisibility.removeObservers(this)
            viewModel.callVisibility.removeObservers(this)
            viewModel.recordVisibility.removeObservers(this)
            viewModel.avatarVisibility.removeObservers(this)
            viewModel.voiceVisibility.removeObservers(this)
            viewModel.callEnabled.removeObservers(this)
            viewModel.videoVisibility.removeObservers(this)
            viewModel.callAvailable.removeObservers(this)
            viewModel.typingVisibility.removeObservers(this)
            viewModel.callStatus.removeObservers(this)
            // Each LiveData is paired with its item here in code, not by matching names:
            // callVisibility drives the add-contact item and avatarVisibility the call item, for
            // example.
            viewModel.callButtonVisibility.observe(this) { contactDetailsItem?.isVisible = it }
            viewModel.callVisibility.observe(this) { addContactItem?.isVisible = it }
            viewModel.recordVisibility.observe(this) { groupInfoItem?.isVisible = it }
            viewModel.avatarVisibility.observe(this) { callItem?.isVisible = it }
            viewModel.voiceVisibility.observe(this) { videoItem?.isVisible = it }
            viewModel.callEnabled.observe(this) { messageItem?.isVisible = it }
            viewModel.videoVisibility.observe(this) { chooseFileItem?.isVisible = it }
            viewModel.callAvailable.observe(this) { takePictureItem?.isVisible = it }
            viewModel.typingVisibility.observe(this) { choosePicItem?.isVisible = it }

            // callStatus supplies a drawable resource id for the call item's icon.
            viewModel.callStatus.observe(this) { callItem.setIcon(it) }
        } catch (e: Exception) {
            // Any failure while building the menu is logged, and the method still returns what
            // super gives.
            e.printStackTrace()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // let turns each call's result into true, so every listed item reports the selection
            // as consumed.
            R.id.action_call -> viewModel.placeCall(false).let { true }
            R.id.action_video -> viewModel.placeCall(true).let { true }
            R.id.action_message -> viewModel.openNewSms().let { true }

            R.id.action_addContact -> viewModel.startNewContact().let { true }
            R.id.action_sharelocation -> viewModel.openLocation().let { true }
            R.id.action_wallpaper -> viewModel.openWallpaper().let { true }
            R.id.action_contactdetails -> viewModel.openContactDetails().let { true }
            R.id.action_clearhistory -> viewModel.leaveConversationAction().let { true }

            R.id.action_choosepic -> viewModel.openGallery().let { true }
            R.id.action_choosefile -> viewModel.openCamera().let { true }
            R.id.action_takepicture -> viewModel.openRecorder().let { true }
            R.id.action_groupinfo -> viewModel.openConferenceDetails().let { true }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Exposes the private base request code to other classes.
         */
        fun getRequestCodeBase(): Int = REQUEST_CODE_BASE

        private const val REQUEST_CODE_BASE = 0x0202
        const val RESULT_CODE_ATTACH = 0x0208
        const val RESULT_CODE_CAPTURE = 0x0209
        const val RESULT_CODE_SHARE = 0x0210

        const val REQUEST_CODE_CAMERA = 0x0301
        const val REQUEST_CODE_PHOTOS = 0x0302
        const val REQUEST_CODE_FILE = 0x0303
        const val REQUEST_CODE_DOWNLOAD = 0x0304
        const val REQUEST_CODE_LOCATION = 0x0305
        const val REQUEST_CODE_CONTACT = 0x0306
        const val EXTRA_DOWNLOAD_UUID = "com.example.download_uuid"

        const val ACTION_VIEW = "com.example.action.VIEW"

        const val EXTRA_CONVERSATION_UUID = "conversationUuid"
        const val EXTRA_TEXT = "text"
        const val EXTRA_PM = "pm"
        const val EXTRA_NICK = "nick"
    }

    /* =====================================================
     * LIFECYCLE
     * ===================================================== */

    override fun onStart() {
        super.onStart()
        // Each lifecycle step is forwarded after super, so the activity is already in that state.
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun unregisterListeners() {
        super.unregisterListeners()
        // super removes its listeners first, then the view model clears its conference state.
        viewModel.clearConferenceState()
    }

    /* =====================================================
     * ACTIVITY RESULTS
     * ===================================================== */

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model sees every result after super has handled it.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // New intents delivered to the running instance go to the view model instead of recreating
        // the screen.
        viewModel.handleNewIntent(intent)
    }

    /** A tapped geo: link of a message (MessageAdapter links them) shows the place in ShowLocationActivity. */
    override fun startActivity(intent: Intent?) {
        // Only ACTION_VIEW intents whose data uses the geo scheme are caught here; every other
        // intent takes the normal startActivity path.
        val geo = intent?.data?.takeIf { intent.action == Intent.ACTION_VIEW && it.scheme == "geo" }
        if (geo == null) return super.startActivity(intent)
        // Worked example: for geo:52.5,13.4;u=10?q=cafe the scheme-specific part is cut at ';' and
        // then at '?' to give 52.5,13.4, which is split into 52.5 and 13.4.
        val position = geo.schemeSpecificPart.substringBefore(';').substringBefore('?').split(',')
        val latitude = position.getOrNull(0)?.trim()?.toDoubleOrNull()
        val longitude = position.getOrNull(1)?.trim()?.toDoubleOrNull()
        // A missing or non-numeric coordinate falls back to the default handling of the original
        // intent.
        if (latitude == null || longitude == null) return super.startActivity(intent)
        // This goes to super directly, so the new intent is not checked again by this override.
        super.startActivity(Intent(this, com.syvirix.activities.ShowLocationActivity::class.java)
            .putExtra("latitude", latitude).putExtra("longitude", longitude))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded to the view model after super, with the same arrays.
        viewModel.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onShowMessage(value: Int) {
        runOnUiThread {
            // runOnUiThread runs the block at once on the main thread and posts it otherwise, so
            // the service may call this from any thread.
            MyApplication.showMessageResource(this, value)
        }
    }


    override fun onClick(view: View?) {
        val id = view?.id

        // Both the back text and the avatar act as a back press; other ids are ignored.
        when (id) {
            R.id.textBack -> {
                try {
                    onBackPressed()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            R.id.contact_photo -> {
                try {
                    onBackPressed()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }


    override fun onBackPressed() {

        // observe delivers the current value at once if one is set and the activity is started,
        // and again on every later change.
        viewModel.statusVisibilityFlag.observe(this) { visibility ->
            if (visibility) {
                finish()
                // When the flag is true the screen closes and SipHome starts with
                // FLAG_ACTIVITY_CLEAR_TOP, which brings an existing instance forward and clears
                // the activities above it. The call goes through the overridden startActivity,
                // which passes it on because it is not a geo intent.
                val intent = Intent(this, SipHome::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)

            } else
                finish()
        }
        // The base back handling runs right after the observer is attached, whatever the flag
        // holds.
        super.onBackPressed()
    }
}
