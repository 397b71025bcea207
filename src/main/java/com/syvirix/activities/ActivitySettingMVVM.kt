/*
 * Shows the account settings screen for an XMPP-backed account and routes each tap on it to
 * another activity, a dialog or a call into SubscriberAccountViewModel2. onCreate creates the
 * preference store and database backend, then initBinding inflates the data-bound layout, builds
 * the view model through SettingViewModelFactory and wires every clickable view; observeViewModel
 * then turns view-model LiveData into toasts, loading indicators, permission rationales and a
 * screen reload after a profile save. The avatar follows the XMPP callbacks: onBackendConnected
 * and onAccountUpdate call loadAccountAvatar, which either fetches the vcard from the server or
 * reads the stored account from DatabaseBackend. Because viewModel is lateinit and assigned only
 * in initBinding, every lifecycle method that touches it depends on onCreate having run first.
 */
package com.syvirix.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.AvatarLoadListener
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.callrecorder.CallRecordingActivity
import com.syvirix.utils.AnalyticsUtils
import com.syvirix.utils.AppConfig
import com.syvirix.utils.AppLogger
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import app.avatar.Account2
import app.avatar.Contact2
import app.databinding.AbstractCallBinding
import app.prefs.PreferenceStore
import appresources.Animations
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.subscriber.SettingViewModelFactory
import app.subscriber.SubscriberAccountViewModel2
import avatar.Avatar
import dialogs.LogoutDialog
import listeners.XmppEventListener

/**
 * Of the listener methods it implements, onClick, onLocationChanged, onRosterUpdate,
 * onContactUpdate and onStatusUpdate have empty bodies, so only onBackendConnected,
 * onAccountUpdate and refreshUiReal change the screen.
 */
class ActivitySettingMVVM :
    XmppActivity(),
    View.OnClickListener,
    LocationListener,
    XmppConnectionService.OnAccountUpdate,
    XmppConnectionService.OnRosterUpdate,
    XmppConnectionService.OnContactUpdate,
    XmppEventListener {

    /**
     * Assigned in initBinding; later view access goes through safe calls, so avatar updates that
     * arrive before or without a binding are skipped instead of throwing.
     */
    private  var binding:AbstractCallBinding?=null
    /**
     * Assigned only in initBinding, so onPause, onResume and onDestroy would throw
     * UninitializedPropertyAccessException if they ran before onCreate reached that call.
     */
    lateinit var viewModel: SubscriberAccountViewModel2
    /**
     * Icon-font typeface applied to the labels listed in initBinding.
     */
    private var typeface: Typeface? = null

    /**
     * The single profile-picture preview dialog; each call to showContactImageDialog replaces it,
     * and onDestroy dismisses it.
     */
    private var dialog: Dialog? = null
    /**
     * Created in onCreate under the store name "HYBRID_DIALER" and read with !!, so any use before
     * onCreate throws.
     */
    private var prefs: PreferenceStore? = null
    /**
     * True while a server avatar fetch is in flight, so a second onAccountUpdate or
     * onBackendConnected cannot start another one; both fetch callbacks reset it on the UI thread.
     */
    private var fetchingAvatar = false
    private var databaseBackend: DatabaseBackend? = null

    /**
     * Bound to the main looper so work posted from callbacks on other threads, such as the logout
     * completion, runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Together with lastName, holds the stored names captured when the edit dialog opens; they are
     * passed to saveProfile as the previous values and stay empty when the USERNAME preference is
     * empty.
     */
    private var firstName = ""
    private var lastName = ""

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity starts; despite its name it launches the country picker and
     * hands each result to handleCountryResult.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleCountryResult(result) }

    /**
     * Given to LogoutDialog; when logout finishes, the app restarts from the splash screen.
     */
    private val logoutCallback: LogoutCallback = object : LogoutCallback {
        override fun onComplete() {
            // Posted through the main-thread handler because onComplete may be called off the UI
            // thread, and finish and startActivity belong on the main thread.
            handler.post {
                restartApp(this@ActivitySettingMVVM)

            }
        }
    }



    /**
     * Turns AppConfig.enableLogging on, finishes this screen and starts SplashActivity, so the app
     * restarts from its entry point.
     */
    private fun restartApp(activity: ActivitySettingMVVM) {
        AppConfig.enableLogging = true
        activity.finish()
        val intent = Intent(activity, SplashActivity::class.java)
        activity.startActivity(intent)
    }

    private fun openSmsRates() {
        startActivity(Intent(this, SMSRateActivity::class.java))
    }

    /**
     * Turns a country-picker result into a rate lookup. For example, COUNTRY_NAME "Chile" with
     * DAIL_PREFIX "56" starts LongDistCallRate with COUNTRY_CODE "Chile (+56)", CODE "56" and the
     * NAME_CODE extra passed through unchanged.
     */
    private fun handleCountryResult(result: ActivityResult) {
        // A cancelled picker returns here, so the later check on the result code only adds the
        // guard against null data.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data
        try {
            if (android.app.Activity.RESULT_OK == result.resultCode && null != data) {
                val rawCountry = data.getStringExtra("COUNTRY_NAME")
                val dialCode = "+" + data.getStringExtra("DAIL_PREFIX")
                val nameCode = data.getStringExtra("NAME_CODE")

                // An empty or missing country name opens nothing.
                if (!TextUtils.isEmpty(rawCountry)) {
                    val intent = Intent(this, LongDistCallRate::class.java)
                    intent.putExtra("COUNTRY_CODE", "$rawCountry ($dialCode)")
                    intent.putExtra("CODE", dialCode.replace("+", ""))
                    intent.putExtra("COUNTRY_CODE_NAME", nameCode)
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works only on the first XMPP account and only while it is ONLINE; otherwise it shows the
     * failed_leave toast. When avatarHash holds an empty string and avatarUri is null, only the
     * take-photo and gallery options are offered; otherwise remove and view are added in front of
     * them.
     */
    private fun showPhotoOptions() {
        try {
            // Throws if there are no accounts; the catch below prints the error and shows nothing.
            val account = xmppConnectionService!!.accounts[0]
            if (account.status == Account2.AccountStatus.ONLINE) {
                if ("" == viewModel.avatarHash.value && viewModel.avatarUri.value == null) {
                    val options = arrayOf<CharSequence>(
                        resources.getString(StringIds.lbl_take_photo),
                        resources.getString(StringIds.lbl_choose_from_gallery)
                    )
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(StringIds.lbl_add_photo))
                    builder.setItems(options) { dialog, which ->
                        handleGalleryOptionSelected(options, dialog, which)
                    }
                    builder.show()
                } else {
                    val options = arrayOf<CharSequence>(
                        resources.getString(StringIds.lbl_remove_photo),
                        resources.getString(StringIds.lbl_viewProfilePicture),
                        resources.getString(StringIds.lbl_take_photo),
                        resources.getString(StringIds.lbl_choose_from_gallery)
                    )
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(StringIds.lbl_add_photo))
                    builder.setItems(options) { dialog, which ->
                        handlePhotoOptionSelected(options, account, dialog, which)
                    }
                    builder.show()
                }
            } else {
                MyApplication.helper.showToast(applicationContext, StringIds.failed_leave)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finds the chosen action by comparing the tapped label with each string resource rather than
     * by its index, so the labels must stay distinct but their order in the array can change
     * freely.
     */
    private fun handlePhotoOptionSelected(
        options: Array<CharSequence>,
        account: Account2,
        dialog: DialogInterface,
        which: Int
    ) {
        when {
            options[which] == resources.getString(StringIds.lbl_remove_photo) -> {
                viewModel.resetAvatar()
                dialog.dismiss()
            }

            options[which] == resources.getString(StringIds.lbl_viewProfilePicture) -> {
                // The preview header is built from the FNAME and SNAME preferences, for example
                // "Ana Ruiz", not from the view model.
                val firstName = prefs!!.getSecureString("FNAME", "")
                val lastName = prefs!!.getSecureString("SNAME", "")
                val header = "$firstName $lastName"
                val bitmap = avatarService().generateAvatar(account, getPixel(800)!!)
                showContactImageDialog(header, bitmap)
            }

            options[which] == resources.getString(StringIds.lbl_take_photo) -> {
                // When the camera permission is missing, nothing opens here; the request's outcome
                // reaches the view model through onRequestPermissionsResult.
                if (hasCameraPermission(viewModel.cameraPermissionRequest)) {
                    viewModel.openCamera()
                }
            }

            options[which] == resources.getString(StringIds.lbl_choose_from_gallery) -> {
                if (hasStoragePermission(viewModel.storagePermissionRequest)) {
                    viewModel.pickImage(true)
                }
            }
        }
    }

    /**
     * Handles the two-option menu shown when no avatar is set, using the same permission-gated
     * camera and gallery paths as handlePhotoOptionSelected.
     */
    private fun handleGalleryOptionSelected(options: Array<CharSequence>, dialog: DialogInterface, which: Int) {
        when {
            options[which] == resources.getString(StringIds.lbl_take_photo) -> {
                if (hasCameraPermission(viewModel.cameraPermissionRequest)) {
                    viewModel.openCamera()
                }
            }

            options[which] == resources.getString(StringIds.lbl_choose_from_gallery) -> {
                if (hasStoragePermission(viewModel.storagePermissionRequest)) {
                    viewModel.pickImage(true)
                }
            }
        }
    }

    private fun openServices() {
        try {
            startActivity(Intent(this, ServicesActivityMVVM::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes the avatar image. If the first account has no vcard, is ONLINE and no fetch is
     * running, it requests the avatar from the server. Otherwise the first account stored in the
     * database decides, so an offline account without a vcard still takes the database path. Any
     * exception falls back to the default image.
     */
    private fun loadAccountAvatar() {
        try {
            val account = xmppConnectionService!!.accounts[0]
            val vcard = account.vcard
            if (vcard == null && account.status == Account2.AccountStatus.ONLINE && !fetchingAvatar) {
                val avatar = Avatar()
                fetchingAvatar = true
                xmppConnectionService!!.fetchAvatar(account, avatar, object : AvatarLoadListener<Avatar> {
                    override fun onSuccess(result: Avatar?) {
                        AppLogger.verbose("Hybrid", "SIPHome fetchAvatarVcardDummy success")
                        // Fetch callbacks may run on a background thread, so the flag reset and
                        // view updates are moved to the UI thread.
                        runOnUiThread {
                            fetchingAvatar = false
                            applyFetchedAvatar(result, account)
                        }
                    }

                    override fun onError(errorCode: Int, result: Avatar?) {
                        runOnUiThread {
                            fetchingAvatar = false
                            showDefaultAvatar()
                        }
                    }
                })
            } else {
                // The database read runs on the calling thread, and the first stored account is
                // paired with the live accounts[0].
                val avatarData = databaseBackend!!.getAccounts()
                val storedAccount = avatarData[0]
                runOnUiThread {
                    applyAvatarOnMain(storedAccount, account)
                }
            }
        } catch (e: Exception) {
            showDefaultAvatar()
            e.printStackTrace()
        }
    }

    /**
     * A null result, or a vcard still missing after the fetch, shows the default image; otherwise
     * the bitmap is generated from the live account at the size returned by getPixel(800).
     */
    private fun applyFetchedAvatar(avatar: Avatar?, account: Account2) {
        try {
            if (avatar != null) {
                if (account.vcard == null) {
                    showDefaultAvatar()
                } else {
                    val bitmap = avatarService().generateAvatar(account, getPixel(800)!!)
                    binding?.avatarImage?.setImageBitmap(bitmap)
                }
            } else {
                showDefaultAvatar()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The stored account's vcard decides whether an avatar exists, but the bitmap is generated
     * from the live account object.
     */
    private fun applyAvatarOnMain(storedAccount: Account2, account: Account2) {
        try {
            if (storedAccount.vcard == null) {
                showDefaultAvatar()
            } else {
                val bitmap = avatarService().generateAvatar(account, getPixel(800)!!)
                binding?.avatarImage?.setImageBitmap(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the no_user_image drawable again on each call.
     */
    private fun showDefaultAvatar() {
        val defaultAvatar = BitmapFactory.decodeResource(
            resources,
            DrawableResources.no_user_image
        )
        binding?.avatarImage?.setImageBitmap(defaultAvatar)
    }

    /**
     * Makes the layout's toolbar the action bar, hides the built-in title and puts the settings
     * string into the custom toolBarTitle view; the title text is set only when supportActionBar
     * is non-null.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        val title = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setDisplayShowTitleEnabled(false)
            title.text = resources.getString(StringIds.settings)
        }
        toolbar.setNavigationOnClickListener { onToolbarBackClicked(it) }
    }

    private fun onToolbarBackClicked(view: View) { onBackPressed() }

    /**
     * Each action below has a "Clicked" and a "RowClicked" handler calling the same method, so two
     * views in a row trigger the same action; initBinding attaches them.
     */
    private fun onStatusClicked(view: View) { openCustomStatus() }

    private fun onNotificationsClicked(view: View) { openNotifications() }

    private fun onNotificationsRowClicked(view: View) { openNotifications() }

    private fun onHelpClicked(view: View) { openHelp() }

    private fun onHelpRowClicked(view: View) { openHelp() }

    private fun onLoggingClicked(view: View) { openAppLogging() }

    private fun onLoggingRowClicked(view: View) { openAppLogging() }

    private fun onCallRecordingClicked(view: View) { openCallRecording() }

    private fun onCallRecordingRowClicked(view: View) { openCallRecording() }

    private fun onLogoutClicked(view: View) { showLogoutDialog() }

    private fun onLogoutRowClicked(view: View) { showLogoutDialog() }

    private fun onStatusRowClicked(view: View) { openCustomStatus() }

    private fun onRemoveAccountClicked(view: View) { showRemoveAccountDialog() }

    private fun onRemoveAccountRowClicked(view: View) { showRemoveAccountDialog() }

    private fun onPhotoClicked(view: View) { showPhotoOptions() }

    private fun onEditProfileClicked(view: View) { showEditProfileDialog() }

    private fun onEditProfileRowClicked(view: View) { showEditProfileDialog() }

    /**
     * Reset goes straight to the view model, with no confirmation or screen change.
     */
    private fun onResetClicked(view: View) { viewModel.resetCustomStatus() }

    private fun onResetRowClicked(view: View) { viewModel.resetCustomStatus() }

    private fun onSmsRatesClicked(view: View) { openSmsRates() }

    private fun onCountryClicked(view: View) { openCountryPicker() }

    private fun onCountryRowClicked(view: View) { openCountryPicker() }

    private fun onMyAccountClicked(view: View) { openMyAccount() }

    private fun onMyAccountRowClicked(view: View) { openMyAccount() }

    private fun onServicesClicked(view: View) { openServices() }

    private fun onServicesRowClicked(view: View) { openServices() }

    /**
     * Must run after initBinding. Every observer uses this activity as lifecycle owner, so updates
     * arrive only while it is at least started and stop when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.toastMessage.observe(
            this
        ) { message -> MyApplication.helper.showError(this, message) }

        viewModel.loading.observe(
            this
        ) { show -> if (show) MyApplication.helper.showLoading(this) else MyApplication.helper.hideLoading() }

        // The avatar's long-click listener comes from the view model and is attached only while
        // avatarChanged is true; any other value removes it.
        viewModel.avatarChanged.observe(
            this
        ) { changed ->
            if (changed == true) binding?.avatarImage?.setOnLongClickListener(viewModel.avatarLongClickListener)
            else binding?.avatarImage?.setOnLongClickListener(null)
        }

        // Shows a rationale naming the CAMERA permission when the view model reports a camera
        // denial; the storage observer below does the same for WRITE_EXTERNAL_STORAGE.
        viewModel.cameraDenied.observe(
            this
        ) { denied ->
            if (denied == true) MyApplication().showPermissionRationale(
                this,
                resources.getString(StringIds.lbl_permission_alert),
                resources.getString(StringIds.lbl_app_requires_access_to_your_camera),
                packageName,
                Manifest.permission.CAMERA
            )
        }

        viewModel.storageDenied.observe(
            this
        ) { denied ->
            if (denied == true) MyApplication().showPermissionRationale(
                this,
                resources.getString(StringIds.lbl_permission_alert),
                resources.getString(StringIds.lbl_app_requires_access_to_your_photos),
                packageName,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // A true value reopens the image picker.
        viewModel.uploadEnabled.observe(
            this
        ) { uploaded -> if (uploaded == true) viewModel.pickImage(true) }

        // After a successful save, this instance finishes and a fresh one starts with a fade, so
        // the screen reloads everything, including the new names, from scratch.
        viewModel.profileSaved.observe(
            this
        ) { saved ->
            if (saved == true) {
                try {
                    finish()
                    startActivity(Intent(this, ActivitySettingMVVM::class.java))
                    overridePendingTransition(
                        Animations.fade_in,
                        Animations.fade_out
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, only by its buttons. The name fields
     * are prefilled, and the firstName/lastName fields captured, only when the USERNAME preference
     * is non-empty.
     */
    private fun showEditProfileDialog() {

        val userDetailDialog = Dialog(this)
        userDetailDialog.setCancelable(false)
        userDetailDialog.setContentView(Layout.edit_profile_dialog)
        userDetailDialog.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Despite its name, title is the first-name input.
        val title = userDetailDialog.findViewById<EditText>(ResourceIds.editUserFirstName)
        val txtLastName = userDetailDialog.findViewById<EditText>(ResourceIds.editUserLastName)

        if ("" != prefs!!.getSecureString(
                "USERNAME",
                ""
            )
        ) {
            firstName = prefs!!.getSecureString("FNAME", "")
            lastName = prefs!!.getSecureString("SNAME", "")
            title.setText(firstName)
            txtLastName.setText(lastName)
        }
        val btnSubmit = userDetailDialog.findViewById<TextView>(ResourceIds.btnSubmit)
        val cancelUserEdit = userDetailDialog.findViewById<Button>(ResourceIds.btnCancel)
        cancelUserEdit.setOnClickListener { onEditCancelClicked(userDetailDialog) }
        btnSubmit.setOnClickListener { onEditSaveClicked(title, txtLastName, userDetailDialog) }
        userDetailDialog.show()
    }

    private fun openAppLogging() {
        try {
            startActivity(Intent(this,ApplicationLoggingScreen::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onEditCancelClicked(dialog: Dialog) { dialog.dismiss() }

    private fun openCallRecording() {
        try {
            startActivity(Intent(this, CallRecordingActivity::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks the first name, then the last name, each after trimming, so "  " counts as empty. On
     * an error the dialog stays open; on valid input it closes whether or not the network is
     * available, and saveProfile receives the old names followed by the trimmed new ones.
     */
    private fun onEditSaveClicked(
        firstNameET: EditText,
        lastNameET: EditText,
        dialog: Dialog
    ) {
        if (firstNameET.text.toString().trim().length == 0)
            MyApplication.helper.showError(this, resources.getString(StringIds.pleaseEnterName))
        else if (lastNameET.text.toString().trim().length == 0)
            MyApplication.helper.showError(this, resources.getString(StringIds.pleaseEnterLastName))
        else {
            if (Utils.isNetworkAvailable()) {
                viewModel.saveProfile(
                    firstName!!,
                    lastName!!,
                    firstNameET.text.toString().trim(),
                    lastNameET.text.toString().trim()
                )
            } else {
                MyApplication.helper.showToast(
                    applicationContext,
                    StringIds.msg_internet_not_connected_message
                )
            }
            dialog.dismiss()
        }
    }

    /**
     * A new LogoutDialog is created on each tap, all sharing the same logoutCallback.
     */
    private fun showLogoutDialog() { LogoutDialog(this, logoutCallback).show() }

    /**
     * Passes string resource ids straight to the builder's int-taking overloads; confirming
     * removes all app data.
     */
    private fun showRemoveAccountDialog() {
        val b = AlertDialog.Builder(this)
        b.setMessage(StringIds.lblRemoveAccount)
        b.setNegativeButton(StringIds.lbl_cancel) { dialog, which ->
            onRemoveCancelClicked(dialog, which)
        }
        b.setPositiveButton(StringIds.lblRemove) { dialog, which ->
            onRemoveConfirmed(dialog, which)
        }
        val alert = b.create()
        alert.show()
    }

    private fun openCustomStatus() {
        try {
            startActivity(Intent(this,CustomStatusActivityMVVM::class.java))
        } catch (e:Exception) { e.printStackTrace() }
    }

    private fun onRemoveCancelClicked(dialog: DialogInterface, which: Int) { dialog.dismiss() }

    /**
     * Shows a full-screen preview of the profile picture with a transparent background and no
     * title bar. Any earlier preview is dismissed before the dialog field is replaced, so only one
     * is referenced at a time.
     */
    private fun showContactImageDialog(header: String, icon: Bitmap) {
        try { dialog!!.dismiss() } catch (e: Exception) { e.printStackTrace() }
        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(Layout.contact_detail_image_privew)
        dialog!!.window!!.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A new icon-font typeface is created here rather than reusing the typeface field.
        val typeface = FontUtils.helper.createTypeface(
            applicationContext, "fonts/app-icon-font.ttf"
        )
        try {
            val closeProfile = dialog!!.findViewById<TextView>(ResourceIds.txtCross)
            closeProfile.typeface = typeface
            val userName1 = dialog!!.findViewById<TextView>(ResourceIds.txtUserName)
            val icn1 = dialog!!.findViewById<ImageView>(ResourceIds.imgProfilePic)
            val txtEdit1 = dialog!!.findViewById<TextView>(ResourceIds.txtEdit)
            // The edit label is hidden, so this preview is view-only.
            txtEdit1.visibility = android.view.View.GONE
            closeProfile.setOnClickListener { onDialogCloseClicked(it) }
            icn1.setImageBitmap(icon)
            userName1.text = header
        } catch (e: Exception) { e.printStackTrace() }
        dialog!!.show()
    }

    /**
     * Clears app data through Utils.flushAppData(this, 0, false), closes every activity in this
     * task with finishAffinity, then starts SplashActivity from this still-valid context.
     */
    private fun onRemoveConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        try {
            Utils.flushAppData(this, 0, false)
            finishAffinity()
            startActivity(Intent(this, SplashActivity::class.java))
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Uses the dialog field, which holds the preview created in showContactImageDialog.
     */
    private fun onDialogCloseClicked(view: android.view.View) { dialog!!.dismiss() }

    private fun openHelp() {
        try {
            startActivity(Intent(this,HelpActivity::class.java))
        } catch (e:Exception) { e.printStackTrace() }
    }

    private fun openMyAccount() {
        try {
            startActivity(Intent(this, SubscriberAccountMVVM::class.java))
        } catch (e:Exception) { e.printStackTrace() }
    }

    private fun openNotifications() {
        try {
            startActivity(Intent(this, NotificationActivity::class.java))
        } catch (e:Exception) { e.printStackTrace() }
    }

    /**
     * Results come back through permissionLauncher to handleCountryResult, not through
     * onActivityResult.
     */
    private fun openCountryPicker() {
        val addIntent = Intent(this, CountryGetActivityMVVM::class.java)
        permissionLauncher.launch(addIntent)
    }

    // ─── DATABINDING SETUP ──────────────────────────────────────────────────

    private fun initBinding() {
        // Setting the lifecycle owner lets LiveData bound in the layout update the views
        // automatically.
        binding  = DataBindingUtil.setContentView(this, Layout.activity_setting)
        binding!!.lifecycleOwner = this
        // The factory receives this activity, and ViewModelProvider returns the same view model
        // instance across configuration changes of this activity.
        val factory = SettingViewModelFactory(this)
        viewModel = ViewModelProvider(this, factory)[SubscriberAccountViewModel2::class.java]
        binding!!.viewModel=viewModel
        // Only the labels listed here get the icon font; the other labels keep their default
        // typeface.
        typeface = FontUtils.helper.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
        binding?.labelNineteen?.typeface = typeface
        binding?.labelTwentyEight?.typeface = typeface
        binding?.labelTwentyTwo?.typeface = typeface
        binding?.labelThirteen?.typeface = typeface
        binding?.labelTwo?.typeface = typeface
        binding?.labelSix?.typeface = typeface
        binding?.labelTwentyFive?.typeface = typeface
        binding?.labelSixteen?.typeface = typeface
        binding?.labelThirtyTwo?.typeface = typeface
        binding?.labelEight?.typeface = typeface
        binding?.labelThirtyOne?.typeface = typeface
        binding?.labelTwenty?.typeface = typeface
        binding?.labelTwentyNine?.typeface = typeface
        binding?.labelTwentyThree?.typeface = typeface
        binding?.labelFourteen?.typeface = typeface
        binding?.labelThree?.typeface = typeface
        binding?.labelFive?.typeface = typeface
        binding?.labelTwentySix?.typeface = typeface
        binding?.labelSeventeen?.typeface = typeface
        binding?.labelEleven?.typeface = typeface

        binding?.labelTen?.setOnClickListener   { onStatusClicked(it) }
        binding?.labelThirtyTwo?.setOnClickListener    { onStatusRowClicked(it) }
        binding?.rightLayout?.setOnClickListener  { onSmsRatesClicked(it) }
        binding?.labelSeven?.setOnClickListener     { onCountryClicked(it) }
        binding?.labelEight?.setOnClickListener    { onCountryRowClicked(it) }
        binding?.labelEighteen?.setOnClickListener   { onMyAccountClicked(it) }
        binding?.labelTwenty?.setOnClickListener    { onMyAccountRowClicked(it) }
        binding?.labelTwentySeven?.setOnClickListener   { onServicesClicked(it) }
        binding?.labelTwentyNine?.setOnClickListener    { onServicesRowClicked(it) }
        binding?.labelTwentyOne?.setOnClickListener   { onNotificationsClicked(it) }
        binding?.labelTwentyThree?.setOnClickListener    { onNotificationsRowClicked(it) }
        binding?.labelTwelve?.setOnClickListener   { onHelpClicked(it) }
        binding?.labelFourteen?.setOnClickListener    { onHelpRowClicked(it) }
        binding?.labelOne?.setOnClickListener   { onLoggingClicked(it) }
        binding?.labelThree?.setOnClickListener    { onLoggingRowClicked(it) }
        binding?.labelFour?.setOnClickListener   { onCallRecordingClicked(it) }
        binding?.labelFive?.setOnClickListener    { onCallRecordingRowClicked(it) }
        // The recordings row is looked up with findViewById rather than through the binding, and
        // it opens RecordingScreenActivity directly.
        findViewById<View>(ResourceIds.llRecordings).setOnClickListener { startActivity(Intent(this, RecordingScreenActivity::class.java)) }
        binding?.labelTwentyFour?.setOnClickListener   { onLogoutClicked(it) }
        binding?.labelTwentySix?.setOnClickListener    { onLogoutRowClicked(it) }
        binding?.labelFifteen?.setOnClickListener   { onRemoveAccountClicked(it) }
        binding?.labelSeventeen?.setOnClickListener    { onRemoveAccountRowClicked(it) }
        binding?.avatarImage?.setOnClickListener   { onPhotoClicked(it) }
        binding?.titleBold?.setOnClickListener    { onEditProfileClicked(it) }
        binding?.labelThirtyThree?.setOnClickListener   { onEditProfileRowClicked(it) }
        binding?.statusText?.setOnClickListener        { onResetClicked(it) }
        binding?.labelNine?.setOnClickListener   { onResetRowClicked(it) }

    }

    // ─── LIFECYCLE ──────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: prefs and databaseBackend must exist before anything reads them,
        // initBinding must set the content view before setupToolbar looks up the toolbar, and
        // viewModel must be assigned before observeViewModel.
        super.onCreate(savedInstanceState)
        prefs = PreferenceStore(applicationContext, "HYBRID_DIALER")
        databaseBackend = DatabaseBackend.getInstance(this)
        initBinding()
        setupToolbar()
        observeViewModel()
        // Logs a screen view using event, name and class-name strings taken from resources.
        val screenEvent     = resources.getString(StringIds.myAccountScreenEvent)
        val screenName      = resources.getString(StringIds.myAccountScreenName)
        val screenClassName = resources.getString(StringIds.myAccountScreenClassName)
        AnalyticsUtils.logScreenView(screenEvent,screenName,screenClassName)

    }

    /**
     * Dismisses the preview before super so its window is not left attached to a destroyed
     * activity; location updates are stopped after super.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
        viewModel.stopLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Location updates are released whenever the screen leaves the foreground.
        viewModel.releaseLocationUpdates()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the view model can act on the camera and storage requests it issued with
        // its own request codes.
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first, so the shown status picks
        // up changes made in CustomStatusActivityMVVM.
        viewModel.refreshStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from activities not started through permissionLauncher are forwarded to the view
        // model.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    // ─── XMPP CALLBACKS ─────────────────────────────────────────────────────

    override fun onBackendConnected() {
        // Presence is refreshed on every connection, but the avatar loads only when the service
        // has at least one account.
        viewModel.refreshPresence()
        if (xmppConnectionService != null && xmppConnectionService!!.accounts.isNotEmpty()) {
            loadAccountAvatar()
        }
    }

    override fun onAccountUpdate() {
        // Account updates can come in bursts; fetchingAvatar keeps them from starting parallel
        // server fetches.
        AppLogger.verbose("Hybrid", "SIPHome onAccountUpdate")
        if (xmppConnectionService != null) {
            if (xmppConnectionService!!.accounts.size > 0) loadAccountAvatar()
        }
    }

    override fun onContactUpdate(contact: Contact2, modifiers: Int) {
        // No-op
    }

    /**
     * The UI refresh requested by the base activity is delegated entirely to the view model.
     */
    override fun refreshUiReal() { viewModel.loadAccountDetails() }

    // ─── onCLICK (required by interface) ────────────────────────────────────

    override fun onClick(view: View) {
        // Individual handlers are wired in initBinding()
    }

    override fun onStatusUpdate(update: XmppEventListener.StatusUpdate) {
        // No-op
    }

    override fun onLocationChanged(location: Location) {
        // No-op
    }

    override fun onRosterUpdate() {
        // No-op
    }

    // ─── LOGOUT CALLBACK INTERFACE ──────────────────────────────────────────

    interface LogoutCallback {
        /**
         * Implemented by logoutCallback, which is passed to LogoutDialog and restarts the app when
         * called.
         */
        fun onComplete()
    }
}
