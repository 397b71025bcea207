/*
 * Shows a phone-book contact's detail screen: a collapsing header with the avatar, a toolbar and a
 * favourite menu item, all bound to a ContactViewModel built from the "ContactListObject" string
 * in the launching intent. onCreate reads that string, binds the layout and creates the view
 * model, then attaches LiveData observers for the avatar, toast text and loading state. Presence
 * and connection callbacks from the XMPP service go either to the view model or to refreshUi.
 * Favourite toggles are written to DatabaseBackend and reported back to the caller as a result
 * carrying the contact's phone under "JID".
 */
package com.syvirix.activities

import androidx.lifecycle.ViewModelProvider
import app.avatar.Contact2
import app.callbacks.ContactCallback
import app.callbacks.UpdateCallback
import app.databinding.CollapsingHeaderBinding
import app.resources3.AppResources
import app.session.Session
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication

class PhoneBookDetailActivityMVVM : XmppActivity(), XmppConnectionService.UiUpdateListener,
        XmppConnectionService.UiRefreshListener, UpdateCallback, ContactCallback {
    /**
     * Only one preview dialog exists at a time: showImagePreview replaces it and
     * dismissPreviewDialog closes it.
     */
    private var previewDialog: android.app.Dialog? = null
    private var context: android.content.Context? = null

    private var binding: CollapsingHeaderBinding? = null
    private var iconTypeface: android.graphics.Typeface? = null
    private var regularTypeface: android.graphics.Typeface? = null

    lateinit var viewModel: ContactViewModel

    /**
     * The factory and the chat fragment receive this identifier, and it is the last-resort dialog
     * title; it stays empty when the intent has no extras.
     */
    private var contactListObject: kotlin.String = ""

    /**
     * Set from outside through setChatFragment; while it is null, loading updates are not
     * forwarded.
     */
    private var chatFragment: com.syvirix.fragment.FragmentCallChatVideoMVVM? = null
    /**
     * Any favourite toggle sets this and nothing resets it, so two taps that restore the original
     * state still return RESULT_OK.
     */
    private var favoriteChanged = false
    private var favMenuItem: android.view.MenuItem? = null
    private var database: com.zalravel.persistance.DatabaseBackend? = null
    /**
     * These three callbacks only trigger refreshUi; the view model is not refreshed here.
     */
    override fun onContactUpdated(event: UpdateCallback.Event?) {
        refreshUi()
    }

    override fun onStatusChanged(status: Session.Status?) {
        refreshUi()
    }

    override fun onRefreshRequested() {
        refreshUi()
    }

    /**
     * Presence changes go straight to the view model, which holds the contact state.
     */
    override fun updateContactPresence(contact: Contact2?, i: kotlin.Int) {
        viewModel.onContactUpdated(contact, i)
    }

    override fun refreshUiReal() {
    }

    override fun onActivityResult(requestCode: kotlin.Int, resultCode: kotlin.Int, intent: android.content.Intent?) {
        // Only request code 1212 with RESULT_OK (-1) removes an account, using the "UIUID" extra;
        // the !! calls mean such a result must carry extras. super runs in every case.
        if (requestCode == 1212) {
            if (resultCode == -1) {
                val extras = intent!!.getExtras()
                var UIUID: kotlin.String? = extras!!.getString("UIUID")
                val accRemove = xmppConnectionService
                accRemove.removeAccount(UIUID)
            }
        }

        super.onActivityResult(requestCode, resultCode, intent)
    }


    override fun onBackPressed() {
        // Callers read the result to learn whether the favourite flag changed; "JID" holds the
        // contact's phone, or null when the view model has no contact.
        if (this.favoriteChanged) {
            val intent: android.content.Intent = android.content.Intent()
            val contact: Contact2? = viewModel.contact
            intent.putExtra("JID", if (contact != null) contact.getPhone() else null)
            setResult(android.app.Activity.RESULT_OK, intent)
        } else {
            setResult(android.app.Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Reloads the view model once the service is bound, since the contact data comes through it.
     */
    override fun onBackendConnected() {
        viewModel.refresh()
    }

    override fun onCreate(bundle: android.os.Bundle?) {
        super.onCreate(bundle)
        context = this

        // Order matters: contactListObject must be read before initBinding passes it to the
        // factory, and initBinding must assign the lateinit viewModel before observeViewModel
        // reads it.
        val b: android.os.Bundle? = getIntent().getExtras()
        if (b != null) {
            // If extras exist but lack this key, !! throws and onCreate fails.
            contactListObject = b.getString("ContactListObject")!!
        }
        iconTypeface = android.graphics.Typeface.createFromAsset(getAssets(), com.syvirix.utils.AppConfig.tertiaryBoldFont)
        regularTypeface = android.graphics.Typeface.createFromAsset(getAssets(), com.syvirix.utils.AppConfig.tertiaryRegularFont)
        database = com.zalravel.persistance.DatabaseBackend.getInstance(this)
        initBinding()
        observeViewModel()
    }


    private fun observeViewModel() {

        viewModel.avatar.observe(this) { bitmap ->
            binding?.headerImage?.setImageBitmap(bitmap)
        }

        viewModel.secondaryText.observe(this) { secondaryText ->
            MyApplication.showToast(this, secondaryText)
        }

        // On true, the chat fragment gets the same identifier this screen was opened with, so both
        // view models work on one number.
        viewModel.loading.observe(this) { value ->
            if (value) {
                if (chatFragment != null) {
                    chatFragment!!.viewModel.updatePhoneNumber(this.contactListObject)
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): kotlin.Boolean {
        getMenuInflater().inflate(AppResources.MenuResources.history_detail_menu, menu)
        favMenuItem = menu.findItem(AppResources.ResourceIds.fav_history)


        // The contact's company field carries the favourite flag: "0" shows the inactive icon, "1"
        // the active one, and any other value or a missing contact hides the item.
        if (this.viewModel.contact != null && viewModel.contact!!.getCompany() == "0") {
            favMenuItem!!.setIcon(androidx.core.content.ContextCompat.getDrawable(this, AppResources.DrawableResources.ic_action_fav_pass));
        } else if (this.viewModel.contact != null && viewModel.contact!!.getCompany() == "1") {
            favMenuItem!!.setIcon(androidx.core.content.ContextCompat.getDrawable(this, AppResources.DrawableResources.ic_action_fav_active));
        } else {
            favMenuItem!!.setVisible(false)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        val dialogBuilder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this)
        dialogBuilder.setNegativeButton(getString(AppResources.StringIds.cancel), null)
        val id: kotlin.Int = item.getItemId()
        if (id == android.R.id.home) {
            if (this.favoriteChanged) {
                val intent: android.content.Intent = android.content.Intent()
                intent.putExtra("JID", viewModel.contact!!.getPhone())
                setResult(android.app.Activity.RESULT_OK, intent)
            } else {
                setResult(android.app.Activity.RESULT_CANCELED)
            }
            finish()
        } else if (id == AppResources.ResourceIds.fav_history) {
            val contact: Contact2? = viewModel.contact
            if (!contact!!.getCompany().equals("0", ignoreCase = true)) {
                favMenuItem!!.setIcon(androidx.core.content.ContextCompat.getDrawable(this, AppResources.DrawableResources.ic_action_fav_pass));
                MyApplication.showToast(this, getString(AppResources.StringIds.msg_remove_frm_fav))
                database!!.setFavourite("0", viewModel.contact!!.getPhone().toString())
                viewModel.contact!!.setCompany("0")
            } else {
                favMenuItem!!.setIcon(androidx.core.content.ContextCompat.getDrawable(this, AppResources.DrawableResources.ic_action_fav_active));
                MyApplication.showToast(this, getString(AppResources.StringIds.msg_added_to_fav))
                database!!.setFavourite("1", viewModel.contact!!.getPhone().toString())
                viewModel.contact!!.setCompany("1")
            }
            this.favoriteChanged = true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The call listener is registered only while the screen is in the foreground, paired with
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        this.viewModel.unregisterCallListener()
    }

    override fun onResume() {
        super.onResume()
        this.viewModel.registerCallListener()
    }

    fun setupToolbar() {
        binding?.collapsingToolbar?.setExpandedTitleColor(android.graphics.Color.WHITE)
        binding?.collapsingToolbar?.setCollapsedTitleTextColor(android.graphics.Color.WHITE)
        binding?.collapsingToolbar?.setCollapsedTitleTypeface(iconTypeface)
        binding?.collapsingToolbar?.setExpandedTitleTypeface(iconTypeface)
        setSupportActionBar(binding?.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        binding?.scrollView?.setNestedScrollingEnabled(true)
        // The !! requires the layout to contain scrollView.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding?.scrollView!!, true)


    }

    fun initBinding() {
        // The factory gets this activity both as owner and, through context, cast to XmppActivity,
        // so context must already be set by onCreate.
        binding = androidx.databinding.DataBindingUtil.setContentView<CollapsingHeaderBinding>(this, AppResources.Layout.phonebook_contact_detail_mvvm)
        binding!!.setLifecycleOwner(this)
        viewModel = ViewModelProvider(this, ContactViewModelFactory(this, (context as XmppActivity), contactListObject))
                .get(ContactViewModel::class.java)
        binding!!.setViewModel(viewModel)
        binding?.headerImage?.invalidate()
        binding?.headerImage?.setOnClickListener { view -> onAvatarClicked(view) }
        setupToolbar()


    }

    private fun onAvatarClicked(view: android.view.View) {
        try {
            val contact = viewModel.contact
            // The title falls back from nickname to phone to contactListObject; e.g. an empty
            // nickname and phone "123" give "123". Any exception, including one from avatar
            // loading, is printed and no dialog opens.
            val avatarBitmap: android.graphics.Bitmap? = com.syvirix.utils.Utils.loadContactAvatar(context, contact, xmppConnectionService, true)
            var title = ""
            if (contact != null && !android.text.TextUtils.isEmpty(contact.nickname)) {
                title = contact.nickname
            } else if (contact != null && !android.text.TextUtils.isEmpty(contact.getPhone())) {
                title = contact.getPhone().toString()
            } else {
                title = contactListObject
            }

            showImagePreview(title, avatarBitmap)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setChatFragment(h: com.syvirix.fragment.FragmentCallChatVideoMVVM?) {
        chatFragment = h
    }

    fun showImagePreview(s: kotlin.String?, bitmap: android.graphics.Bitmap?) {
        try {
            // An earlier preview is dismissed before being replaced; on the first call
            // previewDialog is still null, so the exception is printed and the method continues.
            previewDialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        previewDialog = android.app.Dialog(this)
        previewDialog!!.requestWindowFeature(1) // Make to titleless
        previewDialog!!.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        previewDialog!!.setContentView(AppResources.Layout.contact_detail_image_privew)
        previewDialog!!.getWindow()!!.setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.MATCH_PARENT)
        val helper: com.syvirix.utils.FontUtils.Companion = com.syvirix.utils.FontUtils.Companion
        val typeface: android.graphics.Typeface = helper.createTypeface(getApplicationContext(), "fonts/" + "app-icon-font.ttf")

        try {
            val header: kotlin.String? = s

            val txtCross: android.widget.TextView = previewDialog!!.findViewById(AppResources.ResourceIds.txtCross)
            txtCross.setTypeface(typeface)

            val txtDialogTitle: android.widget.TextView = previewDialog!!.findViewById(AppResources.ResourceIds.txtUserName)
            val imgPreview: android.widget.ImageView = previewDialog!!.findViewById(AppResources.ResourceIds.imgProfilePic)
            val txtEdit: android.widget.TextView = previewDialog!!.findViewById(AppResources.ResourceIds.txtEdit)
            txtEdit.visibility = android.view.View.GONE


            txtCross.setOnClickListener { view -> dismissPreviewDialog(view) }

            imgPreview.setImageBitmap(bitmap)
            txtDialogTitle.text = header


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The dialog is shown even if filling its views failed, since that failure is only
        // printed.
        previewDialog!!.show()
    }

    private fun dismissPreviewDialog(view: android.view.View) {
        previewDialog!!.dismiss()
    }
}
