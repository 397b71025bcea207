package com.zalravel.ui

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.MainBinding
import app.resources3.Layout
import app.resources3.StringIds

/**
 * Group details screen (job 30): hosts ConferenceDetailsViewModel on activity_muc_details_mvvm
 * for the conversation whose uuid comes in EXTRA_UUID; the room picture is picked from the gallery
 * or taken with the camera, and the results go to the view model.
 */
class ConferenceDetailsActivityMVVM : XmppActivity() {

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
        binding.backButton.setOnClickListener { finish() }
        binding.avatar.setOnClickListener { choosePicture() }
        viewModel.toastText.observe(this) { text ->
            if (!text.isNullOrEmpty()) Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
        viewModel.infoText.observe(this) { text ->
            if (!text.isNullOrEmpty()) Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
        viewModel.avatarBitmap.observe(this) { bitmap -> binding.avatar.setImageBitmap(bitmap) }
        viewModel.defaultIconRes.observe(this) { res -> binding.avatar.setImageResource(res) }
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
