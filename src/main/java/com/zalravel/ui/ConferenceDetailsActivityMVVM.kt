package com.zalravel.ui

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.avatar.ConversationOptions
import app.databinding.MainBinding
import app.resources3.Layout
import app.resources3.StringIds
import resources.R
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.services.XmppConnectionService

/**
 * Group details screen (job 30): hosts ConferenceDetailsViewModel on activity_muc_details_mvvm
 * for the conversation whose uuid comes in EXTRA_UUID; the room picture is picked from the gallery
 * or taken with the camera, and the results go to the view model. It shows the group's name,
 * subject and participants (a participant's row makes them admin or member), and its rows rename
 * the group, add participants, remove the picture and exit the group.
 */
class ConferenceDetailsActivityMVVM : XmppActivity(), XmppConnectionService.OnConversationUpdate {

    val chooseImageRequestCode = 0x0201
    val chooseFileRequestCode = 0x0202
    val captureRequestCode = 0x0203

    lateinit var viewModel: ConferenceDetailsViewModel
    private var binding: MainBinding? = null

    companion object {
        const val EXTRA_UUID = "uuid"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: MainBinding = DataBindingUtil.setContentView(this, Layout.activity_muc_details_mvvm)
        this.binding = binding
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this, this))[ConferenceDetailsViewModel::class.java]
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.appToolbar)
        binding.navButton.setOnClickListener { finish() }
        binding.avatar.setOnClickListener { choosePicture() }
        binding.captionOne.setOnClickListener { viewModel.editSubject() }
        binding.profileName.setOnClickListener(viewModel.clickListener)
        binding.headerTitle.setOnClickListener { viewModel.removeAvatar() }
        binding.captionTwo.setOnClickListener { viewModel.toggleLock() }
        viewModel.refreshing.observe(this) { refresh -> if (refresh == true) showRoom() }
        // the group was left (or deleted): its details close
        viewModel.avatarStatus.observe(this) { left -> if (left == true) finish() }
        viewModel.toastText.observe(this) { text ->
            if (!text.isNullOrEmpty()) Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
        viewModel.infoText.observe(this) { text ->
            if (!text.isNullOrEmpty()) Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
        viewModel.avatarBitmap.observe(this) { bitmap -> binding.avatar.setImageBitmap(bitmap) }
        viewModel.defaultIconRes.observe(this) { res -> binding.avatar.setImageResource(res) }
    }

    /** The group's name, subject and participants (this account first); a row changes the participant's affiliation. */
    private fun showRoom() {
        val conversation = viewModel.conversation ?: return
        val options = conversation.mucOptions
        binding?.actionTitle?.text = conversation.name
        viewModel.subjectText.value = conversation.name
        viewModel.subjectField.set(options.subject)
        val others = options.users.filter { it.jid == null || it.jid.toBareJid() != conversation.account.jid.toBareJid() }
        viewModel.membersText.value = getString(R.string.lbl_participants, others.size + 1)
        val list = binding?.sectionTwo ?: return
        list.removeAllViews()
        list.addView(TextView(this).apply {
            text = getString(R.string.lbl_you) + " · " + options.self.affiliation.toAttribute()
        })
        for (user in others) {
            list.addView(TextView(this).apply {
                // the member's name in the phone book, else the number in the Jabber ID
                text = (user.jid?.let { DatabaseBackend.getInstance(context).getDisplayNameForJid(it.toBareJid().toString(), context) }
                    ?.ifEmpty { null } ?: user.jid?.localpart ?: user.name) + " · " + user.affiliation.toAttribute()
                setPadding(0, 8, 0, 8)
                setOnClickListener { changeAffiliation(user) }
            })
        }
    }

    /** An owner or admin makes the participant an admin or a member. */
    private fun changeAffiliation(user: ConversationOptions.User) {
        val conversation = viewModel.conversation ?: return
        if (user.jid == null || !conversation.mucOptions.self.affiliation.ranks(ConversationOptions.Affiliation.ADMIN)) return
        val options = arrayOf<CharSequence>(getString(R.string.lbl_make_admin), getString(R.string.lbl_make_member))
        AlertDialog.Builder(this)
            .setItems(options) { _, which -> if (which == 0) viewModel.grantAdmin(user.jid) else viewModel.grantMember(user.jid) }
            .show()
    }

    override fun onConversationUpdate() {
        refreshUi()
    }

    private fun choosePicture() {
        val options = arrayOf<CharSequence>(getString(StringIds.lbl_take_photo), getString(StringIds.lbl_choose_from_gallery))
        AlertDialog.Builder(this)
            .setItems(options) { _, which ->
                if (which == 0) {
                    if (hasCameraPermission(captureRequestCode)) takePicture()
                } else {
                    val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    startActivityForResult(intent, chooseImageRequestCode)
                }
            }
            .show()
    }

    private fun takePicture() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "Group picture")
        viewModel.captureUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, viewModel.captureUri)
        startActivityForResult(intent, captureRequestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == captureRequestCode && grantResults.isNotEmpty()
            && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            takePicture()
        }
    }

    override fun onBackendConnected() {
        viewModel.onConversationLoaded(intent.getStringExtra(EXTRA_UUID))
    }

    override fun refreshUiReal() {
        viewModel.refreshing.value = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
