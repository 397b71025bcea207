/*
 * Activity screen where the user edits first and last name, presence status message and avatar for
 * the first account held by the XMPP service. onCreate builds the status list, then initViews
 * fills the fields from preferences and wires the spinner, save button and photo menu. The service
 * callbacks onBackendConnected and refreshUiReal show the current or pending avatar. Camera,
 * gallery and crop results come back through onActivityResult and end in pendingImageUri.
 * validateAndSave publishes or removes the avatar, applies presence, writes preferences and, only
 * when a name changed, calls submitProfileUpdate. The saving flag decides which asynchronous
 * callback closes the screen.
 */
package com.syvirix.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.zalravel.persistance.FileBackend
import com.zalravel.ui.AvatarLoadListener
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.R
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.UpdateCustomerProfileResponse
import com.soundcloud.android.crop.Crop

import de.hdodenhof.circleimageview.CircleImageView

import app.prefs.PreferenceStore

import java.io.File

import org.linphone.mediastream.Version

import app.avatar.Account2
import entities.PresenceStatus
import b2c.api.B2CApiClient
import callbacks.ApiCallback
import util.FilePathResolver
import avatar.Avatar

/**
 * All avatar and presence work goes through xmppConnectionService, and always against accounts[0]
 * cast to Account2.
 */
class EditProfile : XmppActivity() {
    // Stored reference to the active avatar preview dialog
    private var previewDialog: Dialog? = null
    /**
     * Created in initViews, so any prefs!! use before initViews has run throws.
     */
    private var prefs: PreferenceStore? = null
    /**
     * True while the custom-status text field is in use. It selects the branch validateAndSave
     * takes and whether an empty custom text is rejected.
     */
    private var customStatusSelected = false
    /**
     * True while the profile HTTP request is in flight. While it is set, the avatar callbacks skip
     * finishing and showing messages, so submitProfileUpdate's callback closes the screen instead.
     */
    private var saving = false
    /**
     * Set only by the Remove photo option, which makes validateAndSave call removeAvatar. Cleared
     * when the removal succeeds.
     */
    private var avatarChanged = false

    /**
     * Process-wide flag that is set true on a successful update. It is never reset in this class.
     */
    companion object {
        // Set once a profile update has been accepted by the server
        var sharedFlag = false
    }

    // UI references
    private var firstNameField: EditText? = null
    private var lastNameField: EditText? = null
    private var emailField: EditText? = null
    var customStatusField: EditText? = null
        private set
    private var subDetailLayout: LinearLayout? = null
    private var profileImage: CircleImageView? = null
    private var editLabel: TextView? = null
    protected var statusSpinner: Spinner? = null
        private set
    private var saveButton: Button? = null

    // Data / state
    private var pendingImageUri: Uri? = null
    private var originalImageUri: Uri? = null
    private var account: Account2? = null
    private var avatarAvailable = false
    /**
     * Counts spinner callbacks. It is 0 only for the automatic first callback, which restores the
     * account's status. The setSelection calls made there fire a later callback, and by then the
     * value is 1, so that callback runs the user branch.
     */
    private var selectedStatusIndex = 0
    private var cameraImageUri: Uri? = null

    // Request codes
    private val storagePermissionCode = 1283
    private val cameraPermissionCode = 1282
    /**
     * Gallery request whose result is cropped. pickImageRawCode returns the image uncropped. The
     * crop screen reports back with the literal 6709.
     */
    private val pickImageCode = 44067
    private val captureImageCode = 11200
    private val pickImageRawCode = 44068

    // User + status data
    private var firstName = ""
    private var lastName = ""
    /**
     * Custom status text that is sent to preferences. It is set from the field in validateAndSave
     * or from the account message in the spinner's first callback.
     */
    private var customStatusText = ""
    /**
     * Current avatar id taken from the account in onBackendConnected, or "" when the account has
     * none. When it is "" and no image is pending, the photo menu leaves out Remove photo.
     */
    private var avatarId = ""

    // Known canned status messages
    private var knownStatusMessages: MutableList<String> = ArrayList()
    /**
     * Filled in onCreate before initViews. Position matters: the spinner code selects index 0 for
     * custom and index 1 as the default status.
     */
    private var statusOptions: Array<String> = emptyArray()

    // Long-click listener to revert avatar
    private val avatarLongClickListener = View.OnLongClickListener { view ->
        pendingImageUri = originalImageUri
        loadAvatar(pendingImageUri)
        true
    }

    // Result of publishing a new avatar
    private val avatarUploadCallback: AvatarLoadListener<Avatar> = object : AvatarLoadListener<Avatar> {
        override fun onError(errorCode: Int, avatar: Avatar?) {
            runOnUiThread {
                if (!saving) {
                    finish()
                    val appCompanion = MyApplication.appCompanion
                    appCompanion.feedbackText(this@EditProfile, R.string.error_publish_avatar_server_reject)
                    appCompanion.hideProgress()
                }
            }
        }

        override fun onSuccess(avatar: Avatar?) {
            runOnUiThread {
                if (!saving) {
                    finish()
                    val appCompanion = MyApplication.appCompanion
                    appCompanion.feedbackText(this@EditProfile, R.string.strProfileUpdated)
                    appCompanion.hideProgress()
                }
            }
        }
    }

    // Result of removing the avatar
    private val profileUpdateCallback: AvatarLoadListener<Account2> = object : AvatarLoadListener<Account2> {
        override fun onError(errorCode: Int, updatedAccount: Account2?) {
            runOnUiThread {
                try {
                    if (!saving) {
                        finish()
                        val appCompanion = MyApplication.appCompanion
                        appCompanion.feedbackText(this@EditProfile, R.string.error_publish_avatar_server_reject)
                        appCompanion.hideProgress()
                    }
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onSuccess(updatedAccount: Account2?) {
            runOnUiThread {
                try {
                    avatarChanged = false
                    if (!saving) {
                        (xmppConnectionService.accounts[0] as Account2).resetAvatar()
                        val appCompanion = MyApplication.appCompanion
                        appCompanion.feedbackText(this@EditProfile, R.string.strProfileUpdated)
                        appCompanion.hideProgress()
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the avatar full-screen in a title-less, transparent dialog. On the first call
     * previewDialog is still null, and the exception from dismiss is caught and printed before a
     * new dialog is made.
     */
    private fun showAvatarPreview(userName: String, bitmap: Bitmap?) {
        try {
            previewDialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        previewDialog = Dialog(this)
        previewDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        previewDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        previewDialog!!.setContentView(R.layout.contact_detail_image_privew)
        previewDialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // The close glyph is drawn with the icon font, so the typeface must be set before the text
        // renders correctly.
        val typeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
        try {
            val closeIcon = previewDialog!!.findViewById<TextView>(R.id.txtCross)
            closeIcon.typeface = typeface
            val txtuser = previewDialog!!.findViewById<TextView>(R.id.txtUserName)
            val imageView = previewDialog!!.findViewById<ImageView>(R.id.imgProfilePic)
            val txtEdit = previewDialog!!.findViewById<TextView>(R.id.txtEdit)
            // The preview layout has an edit label that is hidden here, so this dialog is
            // view-only.
            txtEdit.visibility = View.GONE
            closeIcon.setOnClickListener { previewDialog!!.dismiss() }
            imageView.setImageBitmap(bitmap)
            txtuser.text = userName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        previewDialog!!.show()
    }

    /**
     * Must run after setContentView and after onCreate has built statusOptions, because both the
     * adapter and knownStatusMessages read that array. Any exception aborts the remaining wiring
     * and is only printed.
     */
    private fun initViews() {
        try {
            val typeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")

            profileImage = findViewById(R.id.profile_image)
            firstNameField = findViewById(R.id.edtUsername)
            firstNameField!!.setHint(resources.getString(R.string.lbl_editprofile_first_name) + resources.getString(R.string.lbl_STAR))

            lastNameField = findViewById(R.id.edtSecondName)
            lastNameField!!.setHint(resources.getString(R.string.lbl_edit_profile_last_name) + resources.getString(R.string.lbl_STAR))

            emailField = findViewById(R.id.edtMail)
            emailField!!.setHint(resources.getString(R.string.lbl_editprofile_email) + resources.getString(R.string.lbl_STAR))

            customStatusField = findViewById(R.id.edtCustomStatus)
            customStatusField!!.setHint(resources.getString(R.string.lbl_enter_custom_status) + resources.getString(R.string.lbl_STAR))

            statusSpinner = findViewById(R.id.spinnerStatus)
            subDetailLayout = findViewById(R.id.sub_detail)
            saveButton = findViewById(R.id.btnSave)

            editLabel = findViewById(R.id.tvEdit)
            editLabel!!.typeface = typeface

            val framelayout = findViewById<FrameLayout>(R.id.frmUserImage)
            prefs = PreferenceStore(applicationContext, "HYBRID_DIALER")

            framelayout.visibility = View.VISIBLE
            statusSpinner!!.visibility = View.VISIBLE

            // Load saved profile image from prefs
            val savedProfileImage = prefs!!.getSecureString("PROFILE", null)
            if (!TextUtils.isEmpty(savedProfileImage)) {
                val imageBytes = Base64.decode(savedProfileImage, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                profileImage!!.setImageBitmap(bitmap)
            }

            // Restore saved user info if available
            if ("" != prefs!!.getSecureString("USERNAME", "")) {
                firstName = prefs!!.getSecureString("FNAME", "")
                lastName = prefs!!.getSecureString("SNAME", "")
                firstNameField!!.setText(firstName)
                lastNameField!!.setText(lastName)
                emailField!!.setText(prefs!!.getSecureString("EMAIL", ""))
            }

            editLabel!!.setOnClickListener { showPhotoOptionsDialog() }

            knownStatusMessages = ArrayList(listOf(*statusOptions))

            // Obtain active account from service
            if (xmppConnectionService != null) {
                if (xmppConnectionService.accounts.isNotEmpty()) {
                    account = xmppConnectionService.accounts[0] as Account2
                }
            }

            // Setting the adapter makes the spinner fire an initial onItemSelected after layout.
            // That is the callback the selectedStatusIndex == 0 branch handles.
            val spinnerAdapter = ArrayAdapter(this, R.layout.spinner_custom_item, statusOptions)
            statusSpinner!!.adapter = spinnerAdapter

            statusSpinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // First selection: restore the account's current status
                    if (selectedStatusIndex == 0) {
                        if (account != null) {
                            for (i in 0 until knownStatusMessages.size) {
                                if (knownStatusMessages[i].equals(account!!.presenceStatusMessage, true)) {
                                    statusSpinner!!.setSelection(i)
                                    break
                                }
                            }
                            if (account!!.presenceStatusMessage != null && knownStatusMessages.isNotEmpty() && !knownStatusMessages.contains(account!!.presenceStatusMessage)) {
                                customStatusField!!.visibility = View.VISIBLE
                                statusSpinner!!.setSelection(0)
                                customStatusText = account!!.presenceStatusMessage
                                customStatusField!!.setText(account!!.presenceStatusMessage)
                                customStatusSelected = true
                            } else if (account!!.presenceStatusMessage == null) {
                                statusSpinner!!.setSelection(1)
                                customStatusSelected = false
                            }
                        } else {
                            statusSpinner!!.setSelection(1)
                            customStatusSelected = false
                        }
                        // Increment so subsequent selections are treated as user input
                        selectedStatusIndex = selectedStatusIndex + 1
                    } else if (account != null && knownStatusMessages.isNotEmpty()) {
                        // User-driven selection
                        if (statusSpinner!!.selectedItem.toString() == getString(R.string.lbl_custom_status)) {
                            customStatusField!!.visibility = View.VISIBLE
                            if (account != null && account!!.presenceStatusMessage != null && account!!.presenceStatusMessage.isNotEmpty()) {
                                var matched = false
                                for (i in 0 until knownStatusMessages.size) {
                                    if (knownStatusMessages[i].equals(account!!.presenceStatusMessage, true)) {
                                        customStatusField!!.setText("")
                                        matched = true
                                        break
                                    }
                                }
                                if (!matched) {
                                    customStatusField!!.setText(account!!.presenceStatusMessage)
                                }
                            } else {
                                customStatusField!!.setText("")
                            }
                            customStatusSelected = true
                        } else {
                            customStatusField!!.visibility = View.GONE
                            customStatusSelected = false
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

            // Hides the keyboard first so validation messages are not covered.
            saveButton!!.setOnClickListener {
                try {
                    MyApplication.appCompanion.hideKeyboard(this, saveButton!!)
                    validateAndSave()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The preview shows the stored first and last names and the avatar service bitmap at
            // getPixel(800). It does not show unsaved edits in the fields.
            profileImage!!.setOnClickListener {
                val storedFirstName = prefs!!.getSecureString("FNAME", "")
                showAvatarPreview(
                    storedFirstName + " " + prefs!!.getSecureString("SNAME", ""),
                    avatarService().getBitmap(account, getPixel(800))
                )
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty MediaStore row is inserted first to get a content Uri. The camera writes the photo
     * there through EXTRA_OUTPUT, and onActivityResultCapture later reads cameraImageUri. On API
     * 30 and later, RELATIVE_PATH places the file under DCIM/Camera.
     */
    private fun launchCameraCapture() {
        try {
            val cameraValues = ContentValues()
            cameraValues.put(MediaStore.Images.Media.TITLE, "Capture Picture")
            cameraValues.put(MediaStore.Images.Media.DESCRIPTION, "From Camera")

            if (Version.sdkAboveOrEqual(30)) {
                cameraValues.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/Camera/"
                )
            }

            cameraImageUri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cameraValues)
            val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            startActivityForResult(cameraIntent, captureImageCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * GET_CONTENT for any image type, shown through a chooser. useCrop only picks the request
     * code, which later decides whether handlePickAvatarResult starts the crop screen.
     */
    private fun launchGalleryPicker(useCrop: Boolean) {
        try {
            val pickIntent = Intent()
            pickIntent.type = "image/*"
            pickIntent.action = "android.intent.action.GET_CONTENT"
            startActivityForResult(
                Intent.createChooser(pickIntent, getString(R.string.attach_file)),
                if (useCrop) pickImageCode else pickImageRawCode
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the selected presence status to the XMPP backend.
     * Uses the custom status text unless a known status is selected.
     */
    private fun applyPresenceStatus() {
        try {
            if (statusSpinner!!.selectedItem.toString() != getString(R.string.lbl_custom_status) &&
                knownStatusMessages.contains(statusSpinner!!.selectedItem.toString())
            ) {
                xmppConnectionService.setPresenceStatus(
                    PresenceStatus.ONLINE,
                    statusSpinner!!.selectedItem.toString(),
                    false
                )
            } else {
                xmppConnectionService.setPresenceStatus(
                    PresenceStatus.ONLINE,
                    customStatusField!!.text.toString(),
                    false
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called for every activity result. It returns at once unless the request was the camera. A
     * cancel is silent, and any other non-OK code shows a capture failure message.
     */
    private fun onActivityResultCapture(i: Int, resultCode: Int, intent: Intent?) {
        try {
            if (i != captureImageCode) return

            if (resultCode == RESULT_OK) {
                try {
                    // The photo was written to the Uri made in launchCameraCapture, so that Uri
                    // becomes the pending image.
                    pendingImageUri = cameraImageUri
                    loadAvatar(pendingImageUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (resultCode != RESULT_CANCELED) {
                MyApplication.appCompanion.feedbackMessage(
                    this, resources.getString(R.string.lbl_sorry_failed_to_capture_image)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached only for RESULT_OK with non-null data. A camera result that carries data also
     * arrives here but matches no branch. Picked files that resolve inside app storage are refused
     * with a message.
     */
    private fun handlePickAvatarResult(i: Int, intent: Intent) {
        val uri = intent.data

        if (i == pickImageCode) {
            try {
                if (Utils.isSupportedImage(this, uri)) {
                    if (FileBackend.isInsideAppStorage(this, uri)) {
                        MyApplication.appCompanion.feedbackText(
                            this, R.string.security_error_invalid_file_access
                        )
                        return
                    }

                    val realPath = FilePathResolver.getPath(this, uri)
                    val uriToUse = if (realPath != null) Uri.parse("file://$realPath") else uri
                    // The crop output is a fixed file in cacheDir, so each crop overwrites the
                    // last one. The 6709 branch reads the same path back.
                    val destination = Uri.fromFile(File(cacheDir, "croppedAvatar"))
                    val pixel = getPixel(800)
                    // Crops to a square no larger than getPixel(800) on each side, then returns
                    // with the crop request code.
                    Crop.of(uriToUse, destination)
                        .asSquare()
                        .withMaxSize(pixel, pixel)
                        .start(this)
                }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (i == pickImageRawCode) {
            try {
                if (xmppConnectionServiceBound) {
                    loadAvatar(pendingImageUri)
                }
                if (FileBackend.isInsideAppStorage(this, uri)) {
                    MyApplication.appCompanion.feedbackText(
                        this, R.string.security_error_invalid_file_access
                    )
                    return
                }
                pendingImageUri = uri
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (i == 6709) {
            // Result of the crop screen
            try {
                val croppedUri = Uri.fromFile(File(cacheDir, "croppedAvatar"))
                pendingImageUri = croppedUri
                // loadAvatar needs the service's file backend, so it runs only when bound.
                // Otherwise onBackendConnected later loads the pendingImageUri set just above.
                if (xmppConnectionServiceBound) {
                    loadAvatar(croppedUri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any non-OK result, or any result without data, clears the pending image. A camera capture
     * that returns OK with null data lands here too; onActivityResultCapture then sets the pending
     * image again, which is why onActivityResult calls it last.
     */
    private fun onActivityResultCancel(i: Int, intent: Intent?) {
        try {
            pendingImageUri = null
            if (i == 6709 && intent != null) {
                val exception = Crop.getError(intent)
                // Only an OutOfMemoryError reported by the crop screen gets a user message. Other
                // crop errors end silently.
                if (exception != null && exception is OutOfMemoryError) {
                    MyApplication.appCompanion.feedbackText(this, R.string.selection_too_large)
                }
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The title is written into the toolbar's own TextView, and the built-in title is hidden.
     * Navigation closes the screen without saving.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolBarTitle = toolbar.findViewById<TextView>(R.id.toolBarTitle)
        setSupportActionBar(toolbar)

        var actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            toolBarTitle.text = resources.getString(R.string.lbl_userprofileedit)
        }

        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * The photo menu opens only while the account is ONLINE; otherwise a message is shown. A null
     * account throws on the !!, and that exception is caught. Remove photo is offered only when
     * there is an avatar id or a pending image.
     */
    private fun showPhotoOptionsDialog() {
        try {
            if (account!!.status == Account2.AccountStatus.ONLINE) {
                if ("" == avatarId && pendingImageUri == null) {
                    val options = arrayOf<CharSequence>(
                        resources.getString(R.string.lbl_take_photo),
                        resources.getString(R.string.lbl_choose_from_gallery)
                    )

                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(R.string.lbl_add_photo))
                    builder.setItems(options) { dialog, which ->
                        if (options[which] == resources.getString(R.string.lbl_take_photo)) {
                            // When the permission is not yet held, the camera is started from
                            // onRequestPermissionsResult once the user grants it.
                            if (hasCameraPermission(cameraPermissionCode)) {
                                launchCameraCapture()
                            }
                        } else if (options[which] == resources.getString(R.string.lbl_choose_from_gallery)
                            && hasStoragePermission(storagePermissionCode)
                        ) {
                            launchGalleryPicker(true)
                        }
                    }
                    builder.show()
                } else {
                    val options = arrayOf<CharSequence>(
                        resources.getString(R.string.lbl_take_photo),
                        resources.getString(R.string.lbl_choose_from_gallery),
                        resources.getString(R.string.lbl_remove_photo)
                    )

                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(R.string.lbl_add_photo))
                    builder.setItems(options) { dialog, which ->
                        if (options[which] == resources.getString(R.string.lbl_take_photo)) {
                            if (hasCameraPermission(cameraPermissionCode)) {
                                launchCameraCapture()
                            }
                        } else if (options[which] == resources.getString(R.string.lbl_choose_from_gallery)) {
                            if (hasStoragePermission(storagePermissionCode)) {
                                launchGalleryPicker(true)
                            }
                        } else if (options[which] == resources.getString(R.string.lbl_remove_photo)) {
                            // Removal only updates the preview and flags avatarChanged. The server
                            // avoids the change until validateAndSave calls removeAvatar.
                            profileImage!!.setImageResource(R.drawable.no_user_image)
                            pendingImageUri = null
                            avatarId = ""
                            avatarChanged = true
                            dialog.dismiss()
                        }
                    }
                    builder.show()
                }
            } else {
                MyApplication.appCompanion.feedbackText(
                    applicationContext, R.string.failed_leave
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the trimmed names with the employee id, designation and customer account id from
     * preferences. Only a response code of "300", compared ignoring case, counts as success. On
     * success the status is stored and the screen closes. Otherwise the server description, or a
     * generic message, is shown.
     */
    private fun submitProfileUpdate() {
        val submitCallback =
            object : ApiCallback {
                override fun onSuccess(response: Any, jsonInString: String) {
                    val responseData = response as UpdateCustomerProfileResponse
                    val appCompanion = MyApplication.appCompanion
                    appCompanion.hideProgress()
                    saving = false
                    if ("300".equals(responseData.responseCode, true)) {
                        appCompanion.feedbackText(this@EditProfile, R.string.strProfileUpdated)
                        sharedFlag = true

                        // Persist presence status after successful save
                        prefs!!.putSecureString("CustomStatusData", customStatusText)

                        // When the custom field is visible, its text is stored as Status.
                        // Otherwise the trimmed spinner label is stored.
                        if (customStatusField!!.visibility == View.VISIBLE) {
                            prefs!!.putSecureString("Status", customStatusText)
                        } else {
                            prefs!!.putSecureString("Status", statusSpinner!!.selectedItem.toString().trim())
                        }
                        finish()
                    } else {
                        if (responseData.responseDescription.isNullOrEmpty()) {
                            appCompanion.feedbackMessage(
                                this@EditProfile,
                                resources.getString(R.string.lbl_something_went_wrong)
                            )
                        } else {
                            appCompanion.feedbackMessage(
                                this@EditProfile, responseData.responseDescription
                            )
                        }
                    }
                }

                override fun onApiErrorResponse(response: String?, errorKey: String?) {
                    saving = false
                    MyApplication.appCompanion.hideProgress()
                    ErrorResponseHandler().handleErrorCode(response, errorKey, this@EditProfile, true, false)
                }

                override fun onFailure(errorBody: String?) {
                    saving = false
                    MyApplication.appCompanion.hideProgress()
                    Utils.showErrorMessage(this@EditProfile, errorBody)
                }
            }

        if (Utils.isNetworkAvailable()) {
            // When an avatar upload is running, validateAndSave has already shown the progress
            // indicator, so it is shown here only for a names-only save.
            if (pendingImageUri == null) {
                MyApplication.appCompanion.showProgress(this)
            }
            // Set before the request so that avatar callbacks arriving meanwhile do not finish the
            // screen.
            saving = true
            val employeeId = prefs!!.getSecureString("STR_EmployeeID", "")
            val designation = prefs!!.getSecureString("STR_Designation", "")
            val customerAccountId = prefs!!.getSecureString("CustomerAccountID", "")
            B2CApiClient().updateCustomerProfile(
                employeeId,
                firstNameField!!.text.toString().trim(),
                lastNameField!!.text.toString().trim(),
                designation,
                customerAccountId,
                submitCallback
            )
        } else {
            MyApplication.appCompanion.feedbackText(
                applicationContext, R.string.msg_internet_not_connected_message
            )
        }
    }

    /**
     * Validates first name, last name, and custom status fields.
     * Then publishes avatar changes, saves status on the XMPP connection, stores prefs,
     * and submits changed names to the server.
     */
    fun validateAndSave() {
        try {
            if (firstNameField!!.text.toString().trim().equals("", true)) {
                MyApplication.appCompanion.feedbackText(this, R.string.pleaseEnterName)
                firstNameField!!.requestFocus()
            } else if (lastNameField!!.text.toString().trim().equals("", true)) {
                MyApplication.appCompanion.feedbackText(this, R.string.pleaseEnterLastName)
                lastNameField!!.requestFocus()
            } else if (Utils.isNetworkAvailable()) {
                if (customStatusSelected) {
                    if (customStatusField!!.text.toString().trim().equals("", true)) {
                        MyApplication.appCompanion.feedbackText(this, R.string.pleaseEnterCustomStatus)
                        customStatusField!!.requestFocus()
                    } else {
                        // The trimmed custom text is kept in customStatusText, which the submit
                        // callback also writes to preferences.
                        customStatusText = customStatusField!!.text.toString().trim()
                        if (pendingImageUri != null) {
                            MyApplication.appCompanion.showProgress(this)
                            xmppConnectionService.publishAvatar(account, pendingImageUri, avatarUploadCallback)
                        } else if (avatarChanged) {
                            MyApplication.appCompanion.showProgress(this)
                            xmppConnectionService.removeAvatar(account, profileUpdateCallback)
                        }

                        // Apply presence status to the XMPP backend
                        applyPresenceStatus()

                        // Persist to prefs
                        prefs!!.putSecureString("CustomStatusData", customStatusText.trim())
                        prefs!!.putSecureString("Status", customStatusText.trim())

                        if (Utils.isNetworkAvailable()) {
                            // The comparison ignores case and uses the untrimmed field text.
                            // Example: stored "Ann" and typed "ANN" counts as unchanged, so no
                            // request is made.
                            if (firstName.equals(firstNameField!!.text.toString(), true)
                                && lastName.equals(lastNameField!!.text.toString(), true)
                            ) {
                                if (pendingImageUri == null && !avatarChanged) {
                                    finish()
                                    MyApplication.appCompanion.feedbackText(applicationContext, R.string.strProfileUpdated)
                                }
                                return
                            }
                            submitProfileUpdate()
                        } else {
                            MyApplication.appCompanion.feedbackText(
                                applicationContext, R.string.msg_internet_not_connected_message
                            )
                        }
                    }
                } else {
                    if (pendingImageUri != null) {
                        MyApplication.appCompanion.showProgress(this)
                        xmppConnectionService.publishAvatar(account, pendingImageUri, avatarUploadCallback)
                    } else if (avatarChanged) {
                        MyApplication.appCompanion.showProgress(this)
                        xmppConnectionService.removeAvatar(account, profileUpdateCallback)
                    }

                    // Apply presence status to the XMPP backend
                    applyPresenceStatus()

                    // Persist to prefs
                    prefs!!.putSecureString("CustomStatusData", customStatusText.trim())
                    // In the non-custom branch, Status is stored as the spinner label, while
                    // CustomStatusData keeps whatever customStatusText held before.
                    prefs!!.putSecureString("Status", statusSpinner!!.selectedItem.toString().trim())

                    if (Utils.isNetworkAvailable()) {
                        if (firstName.equals(firstNameField!!.text.toString(), true)
                            && lastName.equals(lastNameField!!.text.toString(), true)
                        ) {
                            if (pendingImageUri == null && !avatarChanged) {
                                finish()
                                MyApplication.appCompanion.feedbackText(this, R.string.strProfileUpdated)
                            }
                            return
                        }
                        submitProfileUpdate()
                    } else {
                        MyApplication.appCompanion.feedbackText(
                            applicationContext, R.string.msg_internet_not_connected_message
                        )
                    }
                }
            } else {
                MyApplication.appCompanion.feedbackText(
                    applicationContext, R.string.msg_internet_not_connected_message
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the Uri through the service file backend at getPixel(800). If decoding fails or
     * returns null, the placeholder image is shown. Showing the original image removes the revert
     * long-click, since there is nothing to revert.
     */
    protected fun loadAvatar(avatarUri: Uri?) {
        var migratedBitmap: Bitmap? = null
        try {
            migratedBitmap = xmppConnectionService.fileBackend.loadAvatarBitmap(avatarUri, getPixel(800))
        } catch (e1: Exception) {
            try {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }

        try {
            if (migratedBitmap != null) {
                profileImage!!.setImageBitmap(migratedBitmap)
            } else {
                profileImage!!.setImageResource(R.drawable.no_user_image)
            }

            if (originalImageUri != null && avatarUri == originalImageUri) {
                profileImage!!.setOnLongClickListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A result with OK and data goes to handlePickAvatarResult, and every other result goes to
     * onActivityResultCancel. The capture handler runs last, so it can set the camera image again
     * after the cancel path cleared it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && data != null) {
            this.handlePickAvatarResult(requestCode, data)
        } else {
            this.onActivityResultCancel(requestCode, data)
        }

        this.onActivityResultCapture(requestCode, resultCode, data)
    }

    /**
     * Runs when the service binds. An image that is already pending, such as a crop that finished
     * before binding, takes priority over the account's stored avatar. The avatar id saved here
     * drives the photo menu.
     */
    override fun onBackendConnected() {
        try {
            if (xmppConnectionService.accounts.isNotEmpty()) {
                account = xmppConnectionService.accounts[0] as Account2
                if (account != null) {
                    if (account!!.xmppConnection != null) {
                        avatarAvailable = account!!.xmppConnection.features.supportsAvatar()
                    }
                    val uri = pendingImageUri
                    if (uri == null) {
                        if (account!!.avatar != null) {
                            profileImage!!.setImageBitmap(avatarService().getBitmap(account, getPixel(800)))
                            if (originalImageUri != null) {
                                profileImage!!.setOnLongClickListener(avatarLongClickListener)
                            }
                        } else {
                            pendingImageUri = originalImageUri
                            loadAvatar(pendingImageUri)
                        }
                    } else {
                        loadAvatar(uri)
                    }
                }
                avatarId = (xmppConnectionService.accounts[0] as Account2).avatar ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The layout must be set before setupToolbar and initViews look up views. statusOptions is
     * built first because initViews reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.edit_profile)
        try {
            val appContext = applicationContext
            statusOptions = arrayOf(
                appContext.resources.getString(R.string.lbl_custom_status),
                appContext.resources.getString(R.string.lbl_avialable),
                appContext.resources.getString(R.string.lbl_away),
                appContext.resources.getString(R.string.lbl_dnd),
                appContext.resources.getString(R.string.lbl_bzy),
                appContext.resources.getString(R.string.lbl_atwork),
                appContext.resources.getString(R.string.lbl_talk),
                appContext.resources.getString(R.string.lbl_inmeeting),
                appContext.resources.getString(R.string.lbl_urgentcall)
            )
            setupToolbar()
            initViews()
            // Returning false lets the spinner still handle the touch after the keyboard is
            // hidden.
            statusSpinner!!.setOnTouchListener { view, event ->
                MyApplication.appCompanion.hideKeyboard(this, view)
                false
            }
            pendingImageUri = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first grant result is checked. A grant resumes the camera or gallery action that
     * was waiting for it, and a denial shows a message and a permission alert naming the
     * permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty()) {
            if (requestCode == cameraPermissionCode) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCameraCapture()
                } else {
                    MyApplication.appCompanion.feedbackText(this, R.string.no_camera_permission)
                    MyApplication().showPermissionAlert(
                        this,
                        resources.getString(R.string.lbl_permission_alert),
                        resources.getString(R.string.lbl_app_requires_access_to_your_camera),
                        packageName,
                        "android.permission.CAMERA"
                    )
                }
            } else if (requestCode == storagePermissionCode) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchGalleryPicker(true)
                } else {
                    MyApplication.appCompanion.feedbackText(this, R.string.no_storage_permission)
                    MyApplication().showPermissionAlert(
                        this,
                        resources.getString(R.string.lbl_permission_alert),
                        resources.getString(R.string.lbl_app_requires_access_to_your_photos),
                        packageName,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                }
            }
        }
    }

    /**
     * Same avatar choice as onBackendConnected, but it does not update avatarId. When the account
     * has no avatar and originalImageUri is null, it still sets the avatar service bitmap.
     */
    override fun refreshUiReal() {
        try {
            if (xmppConnectionService.accounts.isNotEmpty()) {
                account = xmppConnectionService.accounts[0] as Account2
                if (account != null) {
                    if (account!!.xmppConnection != null) {
                        avatarAvailable = account!!.xmppConnection.features.supportsAvatar()
                    }
                    val uri = pendingImageUri
                    if (uri == null) {
                        if (account!!.avatar == null) {
                            val original = originalImageUri
                            if (original != null) {
                                pendingImageUri = original
                                loadAvatar(original)
                                return
                            }
                        }
                        profileImage!!.setImageBitmap(avatarService().getBitmap(account, getPixel(800)))
                        if (originalImageUri != null) {
                            profileImage!!.setOnLongClickListener(avatarLongClickListener)
                        }
                    } else {
                        loadAvatar(uri)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
