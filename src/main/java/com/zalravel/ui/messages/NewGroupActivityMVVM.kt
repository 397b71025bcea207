/*
 * Runs the first step of creating a group chat: the user types a group name and can pick an
 * avatar, then chooses members on another screen. The layout is bound to a GroupCreateViewModel,
 * and the activity mostly reacts to the view model's LiveData events. Permission results, activity
 * results and the backend connection are handed to the view model. Permission events from the view
 * model open the camera or the image chooser. When groupReadyEvent arrives, the activity asks
 * xmppConnectionService to create the conference, and the callback either reports an error or
 * opens the new conversation.
 */
package com.zalravel.ui.messages

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import avatar.Conversation
import app.databinding.EditProfileBinding
import app.groupcreate.GroupCreateViewModel
import app.groupcreate.GroupCreateViewModelFactory
import resources.R

import com.zalravel.ui.AvatarLoadListener
import com.zalravel.ui.ChooseContactActivityMVVM
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils

import org.linphone.mediastream.Version

class NewGroupActivityMVVM : XmppActivity() {

    private var context: Context? = null

    private var binding: EditProfileBinding? = null
    lateinit var viewModel: GroupCreateViewModel

    private var toolbar: Toolbar? = null
    private var actionBar: ActionBar? = null

    /**
     * Passed to createConference. Each method wraps its work in runOnUiThread, so the view updates
     * run on the main thread whatever thread calls it. Both paths dismiss the progress dialog
     * shown by the contactsSelected observer and re-enable nameEdit, which the groupReadyEvent
     * observer disabled.
     */
    private val callback = object : AvatarLoadListener<Conversation> {
        override fun onError(messageId: Int, conversation: Conversation?) {
            runOnUiThread {
                MyApplication.dismissProgressDialog()
                binding?.nameEdit?.isEnabled = true
                MyApplication.showMessage(this@NewGroupActivityMVVM, messageId)
            }
        }

        override fun onSuccess(conversation: Conversation?) {
            runOnUiThread {
                MyApplication.dismissProgressDialog()
                binding?.nameEdit?.isEnabled = true
                // The conversation is prepared before switching to it. Calling finish removes this
                // form from the back stack, so Back does not return to a group that already
                // exists.
                xmppConnectionService.prepareConversation(conversation, "")
                switchToConversation(conversation)
                finish()
            }
        }
    }

    /**
     * Request codes passed to startActivityForResult. This activity does not interpret results
     * itself; it forwards the code to the view model in onActivityResult.
     */
    val cameraRequestCode = 0x2bc0
    val galleryRequestCode = 0xac23
    val fileRequestCode = 0xac24
    val photosPermissionRequestCode = 0x502
    val cameraPermissionRequestCode = 0x503

    /**
     * Left empty because the screen is kept up to date by the LiveData observers rather than by
     * this refresh hook.
     */
    override fun refreshUiReal() {}

    /**
     * Order matters here. initBinding sets the content view and assigns the lateinit viewModel.
     * setupToolbar needs that content view for findViewById, and observeViewModel reads viewModel.
     * Reordering these calls would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        initBinding()
        setupToolbar()
        observeViewModel()
    }

    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        val toolBarTitle = toolbar!!.findViewById<TextView>(R.id.toolBarTitle)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
            // The built-in title is hidden and the custom toolBarTitle view shows the text
            // instead. It is set only when an action bar exists.
            actionBar!!.setDisplayShowTitleEnabled(false)

            toolBarTitle.text = resources.getString(R.string.create_group)

        }

        // The navigation icon finishes this activity directly instead of using up-navigation.
        toolbar!!.setNavigationOnClickListener {
            finish()
        }
    }

    fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.new_group_activity_mvvm)
        binding!!.lifecycleOwner = this

        // MVVM mein context pass karo (Activity hi context hai)
        val viewModelFactory = GroupCreateViewModelFactory(context as XmppActivity)
        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes. The factory is used only when no instance exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupCreateViewModel::class.java)
        binding!!.viewModel = viewModel

        val fontUtils = FontUtils
        // The title view uses an icon font. Tapping either it or the avatar opens the same
        // photo-source dialog.
        val tf = fontUtils.createTypeface(this, "fonts/app-icon-font.ttf")
        fontUtils.applyTypeface(binding?.titleText, tf)

        binding?.titleText?.setOnClickListener {
            showImageSourceDialog()
        }

        binding?.avatar?.setOnClickListener {
            showImageSourceDialog()
        }
    }

    private fun observeViewModel() {
        viewModel.bitmap.observe(this) { bitmap ->
            binding?.avatar?.setImageBitmap(bitmap)
        }

        viewModel.errorMessage.observe(this) { message ->
            MyApplication.showMessage(this, message)
        }

        // The event value is passed as isGallery. Because only true reaches this call, the chooser
        // always uses galleryRequestCode from here.
        viewModel.storagePermissionEvent.observe(this) { hasPermission ->
            if (hasPermission) {
                launchImageChooser(hasPermission)
            }
        }

        viewModel.cameraPermissionEvent.observe(this) { hasPermission ->
            if (hasPermission) {
                launchCameraIntent()
            }
        }

        // This progress dialog stays up until one of the callback methods dismisses it.
        viewModel.contactsSelected.observe(this) { selected ->
            if (selected) {
                MyApplication.showProgressDialog(this, resources.getString(R.string.creating_conference))
            }
        }

        viewModel.imageLoadFailed.observe(this) { failed ->
            if (failed) {
                binding?.avatar?.setImageResource(R.drawable.ic_action_group)
            }
        }

        viewModel.groupReadyEvent.observe(this) { ready ->
            if (ready) {
                // Name editing is locked while the conference is being created, so the subject
                // shown cannot change mid-request.
                binding?.nameEdit?.isEnabled = false
                xmppConnectionService.createConference(
                    viewModel.account,
                    viewModel.subject,
                    viewModel.contacts,
                    viewModel.selectedImageUri,
                    callback
                )
            }
        }

        viewModel.cameraDenied.observe(this) { denied ->
            if (denied) {
                MyApplication().showPermissionAlert(
                    this,
                    resources.getString(R.string.lbl_permission_alert),
                    resources.getString(R.string.lbl_app_requires_access_to_your_camera),
                    packageName,
                    "android.permission.CAMERA"
                )
            }
        }

        viewModel.storageDenied.observe(this) { denied ->
            if (denied) {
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

    private fun showImageSourceDialog() {
        val options: Array<CharSequence> = arrayOf(
            resources.getString(R.string.lbl_take_photo),
            resources.getString(R.string.lbl_choose_from_gallery),
            resources.getString(R.string.lbl_cancel)
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.lbl_add_photo))
        // The chosen option is matched by comparing its label text rather than by index, so the
        // branches follow whatever order the array has.
        builder.setItems(options) { di: DialogInterface, which: Int ->
            if (options[which] == resources.getString(R.string.lbl_take_photo)) {
                viewModel.checkCameraPermission()
            } else if (options[which] == resources.getString(R.string.lbl_choose_from_gallery)) {
                viewModel.checkStoragePermission()
            } else if (options[which] == resources.getString(R.string.lbl_cancel)) {
                di.dismiss()
            }
        }
        builder.show()
    }

    private fun launchCameraIntent() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "Capture Picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera")
        // The relative path is set only on API level 30 or higher. Older devices get the
        // MediaStore default location.
        if (Version.sdkAboveOrEqual(30)) {
            values.put(
                MediaStore.Images.ImageColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + "/Camera/"
            )
        }
        // insert creates an empty MediaStore entry, and the camera app writes the full-size photo
        // to it through EXTRA_OUTPUT. The URI is stored on the view model rather than on the
        // activity, so it survives the activity being recreated while the camera is open.
        viewModel.captureUri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, viewModel.captureUri)
        startActivityForResult(intent, cameraRequestCode)
    }

    private fun launchImageChooser(isGallery: Boolean) {
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.attach_file)),
            if (isGallery) galleryRequestCode else fileRequestCode
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.next, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_next -> {
                // The !! throws if the binding was never created, so this relies on initBinding
                // having run in onCreate.
                MyApplication.hideKeyboard(this, binding?.nameEdit!!)

                if ("${binding?.nameEdit?.text}".trim().isNotEmpty()) {
                    val intent = Intent(this, ChooseContactActivityMVVM::class.java)
                    intent.putExtra("subject", "${binding?.nameEdit?.text}".trim())
                    // The trimmed name travels to the contact picker as the "subject" extra. That
                    // picker's result comes back through onActivityResult with code 123.
                    startActivityForResult(intent, 123)
                } else {
                    MyApplication.showMessage(
                        this,
                        resources.getString(R.string.lbl_please_enter_group_name_to_proceed)
                    )
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every result is forwarded, whether it comes from the camera, the chooser or the contact
     * picker. Telling them apart is left to the view model by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are handed on. The view model answers by posting
        // the permission or denied events observed above.
        viewModel.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackendConnected() {
        // Runs once the backend connection is available, which the createConference and
        // prepareConversation calls above depend on. The view model then gets to apply any result
        // it postponed.
        viewModel.applyPostponedResult()
    }
}
