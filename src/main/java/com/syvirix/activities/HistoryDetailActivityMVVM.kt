/*
 * Shows the detail screen for one call-history entry. onCreate reads a contact object string and
 * call-log ids from the intent extras. setupBinding then inflates the data-bound layout and gets a
 * ViewModelBase from ViewModelFactory, and observeViewModel connects its LiveData to the toolbar,
 * the avatar image and the call-log list. A favourite toggle in the options menu writes "0" or "1"
 * through DatabaseBackend and into the contact's company field, and leaving the screen then
 * returns RESULT_OK with the contact's phone. Lifecycle and backend callbacks are passed on to the
 * view model, and tapping the avatar opens a full-screen image dialog.
 */
package com.syvirix.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ToolbarListBinding2
import app.avatar.Contact2
import app.resources3.DrawableResources
import app.resources3.Id
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.subscriber.ViewModelBase
import viewmodel.ViewModelFactory
import adapter.CallLogAdapter
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.fragment.FragmentCallChatVideoMVVM
import com.syvirix.utils.AppConfig
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils

class HistoryDetailActivityMVVM : XmppActivity(), XmppConnectionService.OnContactActionListener {
    private var binding: ToolbarListBinding2? = null
    /**
     * Assigned only in setupBinding, so any use before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ViewModelBase
    /**
     * Stays empty when the intent carries no extras; it is passed to ViewModelFactory and later to
     * the fragment's updatePhoneNumber.
     */
    private var contactListObject: String = ""
    private var context: Context? = null
    /**
     * At most one image dialog is tracked; showImageDialog closes the previous one before it
     * replaces it.
     */
    private var dialog: Dialog? = null
    private var databaseBackend: DatabaseBackend? = null
    private var favMenuItem: MenuItem? = null
    /**
     * Set only after a favourite toggle finishes without an exception; onBackPressed uses it to
     * choose between RESULT_OK and RESULT_CANCELED.
     */
    private var resultChanged = false
    private var adapter: CallLogAdapter? = null
    private var titleTypeface: Typeface? = null
    private var boldTypeface: Typeface? = null
    /**
     * Supplied from outside through setFragment; chatRefresh updates reach it only while it is
     * non-null.
     */
    private var fragment: FragmentCallChatVideoMVVM? = null
    private var callLogIds: String = ""

    private fun showImageDialog(strName: String?, bitmap: Bitmap?) {

        try {
            // On the first call dialog is still null, so the !! throws and the catch absorbs it;
            // on later calls this closes the earlier dialog.
            dialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(Layout.contact_detail_image_privew)
        // A transparent background plus a MATCH_PARENT window makes the preview fill the screen.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val typeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")

        try {
            val txtCross: TextView = dialog!!.findViewById(ResourceIds.txtCross)
            txtCross.typeface = typeface

            val txtUserName: TextView = dialog!!.findViewById(ResourceIds.txtUserName)
            val imgProfilePic: ImageView = dialog!!.findViewById(ResourceIds.imgProfilePic)
            val txtEdit: TextView = dialog!!.findViewById(ResourceIds.txtEdit)
            txtEdit.visibility = View.GONE

            txtCross.setOnClickListener { dismissImageDialog(it) }

            // Without an avatar bitmap the bundled no_user_image drawable is decoded and shown
            // instead.
            if (bitmap != null) {
                imgProfilePic.setImageBitmap(bitmap)
            } else {
                imgProfilePic.setImageBitmap(
                        BitmapFactory.decodeResource(
                                resources, DrawableResources.no_user_image))
            }
            txtUserName.text = strName

        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialog!!.show()
    }

    private fun dismissImageDialog(view: View) {
        dialog!!.dismiss()
    }

    private fun observeViewModel() {
        // Every observer is tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.avatarBitmap().observe(this, Observer { bitmap ->
            binding?.emptyImage?.setImageBitmap(bitmap)
        })
        viewModel.title().observe(this, Observer { title ->
            binding?.collapsingToolbar?.setTitle("" + title)
        })
        // The same title LiveData also supplies the toolbar's content description.
        viewModel.title().observe(this, Observer { description ->
            binding?.collapsingToolbar?.setContentDescription(description)
        })
        // The adapter is built from the first emitted list; later emissions only call
        // notifyDataSetChanged and do not pass the new list object.
        viewModel.contacts().observe(this, Observer { contactList ->
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            } else {
                adapter = CallLogAdapter(this, contactList)
                binding?.listView?.setAdapter(adapter)
            }
        })
        // Only a true value rebuilds the menu, which re-runs onCreateOptionsMenu and reapplies the
        // favourite icon; false is ignored.
        viewModel.favorite().observe(this, Observer { isFav ->
            if (isFav) {
                invalidateOptionsMenu()
            }
        })
        viewModel.chatRefresh().observe(this, Observer { chatRefresh ->
            if (chatRefresh && fragment != null) {
                fragment?.viewModel?.updatePhoneNumber(contactListObject)
            }
        })
    }

    private fun setupToolbar() {
        binding?.collapsingToolbar?.setExpandedTitleColor(Color.WHITE)
        binding?.collapsingToolbar?.setCollapsedTitleTextColor(Color.WHITE)
        binding?.collapsingToolbar?.setCollapsedTitleTypeface(titleTypeface)
        binding?.collapsingToolbar?.setExpandedTitleTypeface(titleTypeface)
        setSupportActionBar(binding?.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        binding?.listView?.setNestedScrollingEnabled(true)
        // The !! needs listView to exist in the history_detail_mvvm layout.
        ViewCompat.setNestedScrollingEnabled(binding?.listView!!, true)
    }

    fun setFragment(fragment: FragmentCallChatVideoMVVM?) {
        this.fragment = fragment
    }

    private fun setupBinding() {
        binding = DataBindingUtil.setContentView(this, Layout.history_detail_mvvm)
        binding!!.lifecycleOwner = this
        // context was set to this in onCreate before this call, so the cast to XmppActivity holds.
        val f = ViewModelFactory(this, contactListObject, context as XmppActivity, callLogIds)
        viewModel = ViewModelProvider(this, f).get(ViewModelBase::class.java)
        binding!!.viewModel = viewModel
        binding?.emptyImage?.setOnClickListener { onPhotoClick(it) }
        setupToolbar()
    }

    /**
     * The dialog title is the contact's nickname, or else its phone, or else the chat message body
     * when there is no contact or both are empty. For example, a contact with an empty nickname
     * and phone "123" gets "123". A null chat message in those fallback cases throws, and the
     * catch means no dialog is shown.
     */
    private fun onPhotoClick(view: View) {
        try {
            val bitmap = Utils.loadContactAvatar(this, viewModel.getContact(), xmppConnectionService, true)
            val strName: String? = if (viewModel.getContact() == null) {
                viewModel.getChatMessage()!!.body.toString()
            } else if (!TextUtils.isEmpty(viewModel.getContact()?.nickname)) {
                viewModel.getContact()?.nickname
            } else if (!TextUtils.isEmpty(viewModel.getContact()?.getPhone())) {
                viewModel.getContact()?.getPhone()
            } else {
                viewModel.getChatMessage()!!.body.toString()
            }
            showImageDialog(strName, bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onContactAction(contact: Contact2?, inviterId: Int) {
        viewModel.handleContactAction(contact, inviterId)
    }

    /**
     * Also reached through the home button. After a toggle this returns RESULT_OK with "JID" set
     * to the contact's phone, or null without a contact. The view model's flag is reset, but the
     * local resultChanged is not.
     */
    override fun onBackPressed() {
        if (resultChanged) {
            val intent = Intent()
            val contact = viewModel.getContact()
            intent.putExtra("JID", contact?.getPhone())
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        viewModel.setResultChanged(false)
        super.onBackPressed()
    }

    /**
     * Called by XmppActivity once the connection service is available; the view model does its
     * backend-dependent loading from there.
     */
    override fun onBackendConnected() {
        viewModel.onBackendReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        val extras = intent.extras
        if (extras != null) {
            // Concatenating with "" means a missing key yields the text "null" instead of a null
            // value.
            contactListObject = "" + extras.getString("ContactListObject")
            callLogIds = "" + extras.getString(extraCallLogIdsKey)
        }
        titleTypeface = Typeface.createFromAsset(assets, AppConfig.tertiaryBoldFont)
        boldTypeface = Typeface.createFromAsset(assets, AppConfig.tertiaryRegularFont)
        databaseBackend = DatabaseBackend.getInstance(context)
        // setupBinding must run before observeViewModel because it is the step that assigns
        // viewModel.
        setupBinding()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(Id.history_detail_menu, menu)
        try {
            favMenuItem = menu.findItem(ResourceIds.fav_history)
            // A null chat message makes the !! below throw; the catch then leaves the favourite
            // item with its menu-resource visibility and icon.
            val chatMessage = viewModel.getChatMessage()
            // Messages of type 4 get no favourite option
            if (chatMessage!!.type == 4) {
                favMenuItem!!.isVisible = false
            } else {
                // Otherwise the item is shown only when displayText is not empty, compared
                // ignoring case.
                favMenuItem!!.isVisible = !viewModel.displayText().equals("", ignoreCase = true)
            }

            if (viewModel.getContact() != null) {
                // Company "0" means not a favourite and "1" means a favourite; any other value
                // keeps the menu's default icon.
                if (viewModel.getContact()?.getCompany() == "0") {
                    favMenuItem!!.icon = ContextCompat.getDrawable(
                            this,
                            DrawableResources.ic_action_fav_pass
                    )
                } else if (viewModel.getContact()?.getCompany() == "1") {
                    favMenuItem!!.icon = ContextCompat.getDrawable(
                            this,
                            DrawableResources.ic_action_fav_active
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val rtnVal: Boolean
        val id = item.itemId
        rtnVal = if (id == android.R.id.home) {
            onBackPressed()
            true
        } else if (id == ResourceIds.fav_history) {
            try {
                // Every value except "0" counts as a favourite, including a null company from a
                // missing contact, so that case takes the removal branch. For example, company "1"
                // switches the icon to ic_action_fav_pass, stores "0" for the contact's JID and
                // sets company to "0". Company "0" does the reverse with "1".
                if (!"0".equals(viewModel.getContact()?.getCompany(), ignoreCase = true)) {
                    favMenuItem!!.icon = ContextCompat.getDrawable(
                            this,
                            DrawableResources.ic_action_fav_pass
                    )
                    MyApplication.showMessage(this@HistoryDetailActivityMVVM, getString(StringIds.msg_remove_frm_fav))
                    databaseBackend!!.setFavourite("0", viewModel.getContactJid())
                    viewModel.getContact()?.setCompany("0")
                } else {
                    favMenuItem!!.icon = ContextCompat.getDrawable(
                            this,
                            DrawableResources.ic_action_fav_active
                    )
                    MyApplication.showMessage(this@HistoryDetailActivityMVVM, getString(StringIds.msg_added_to_fav))
                    databaseBackend!!.setFavourite("1", viewModel.getContactJid())
                    viewModel.getContact()?.setCompany("1")
                }
                // Reached only if the database write and the field update above did not throw.
                resultChanged = true
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
        return rtnVal
    }

    override fun onPause() {
        super.onPause()
        // Passed on so the view model can pause work tied to the visible screen; onResume below is
        // its counterpart.
        viewModel.onActivityPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onActivityResume()
    }

    override fun onDestroy() {
        // Closes any open image dialog so its window does not outlive the activity.
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Left empty, so refresh requests from XmppActivity have no effect on this screen.
     */
    override fun refreshUiReal() {}

    companion object {
        /**
         * Intent extra key for the call-log ids read in onCreate; getExtraKeyName gives callers
         * the same key for building the intent.
         */
        private var extraCallLogIdsKey = "EXTRA_CALL_LOG_IDS"
        fun getExtraKeyName(): String {
            return extraCallLogIdsKey
        }
    }
}
