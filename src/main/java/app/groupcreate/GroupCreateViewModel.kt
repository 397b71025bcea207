/*
 * Collects the inputs for a new group (avatar image, subject, account and member JIDs) from the
 * results of gallery, file, crop, camera and member-picker activities, and reports each outcome
 * through MutableLiveData holders. onActivityResult is the central handler. While the connection
 * service is unbound it only stores the result, and applyPostponedResult replays it later. A
 * gallery pick is cropped into a fixed cache file and loaded when the crop returns. File and
 * camera picks are loaded directly through loadBitmap. Permission checks and permission results
 * set the camera and storage flags.
 */
package app.groupcreate

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.avatar.Account2
import app.avatar.ContactSummary
import com.zalravel.persistance.FileBackend
import com.zalravel.ui.XmppActivity
import com.zalravel.ui.messages.NewGroupActivityMVVM
import com.zalravel.xmpp.jid.InvalidJidException
import com.syvirix.utils.Utils
import com.soundcloud.android.crop.Crop
import java.io.File
import jid.Jid
import app.resources3.StringIds
import util.FilePathResolver

/**
 * Holds the avatar image, subject and member JIDs chosen while creating a group, and reports each
 * outcome through MutableLiveData holders that the screen observes.
 */
class GroupCreateViewModel(
    private val activity: XmppActivity
) : ViewModel() {

    // Public stable fields
    var account: Account2? = null
        private set

    /**
     * Replaced only when the member-picker result carries a non-null subject extra. Otherwise it
     * keeps its earlier value, which starts as the empty string.
     */
    var subject: String = ""
        private set

    /**
     * Publicly settable. It must hold the capture target before the camera is launched, because a
     * RESULT_OK camera result loads whatever this holds.
     */
    var captureUri: Uri? = null
        set

    /**
     * Set by a file pick, a crop result or a successful camera result. The value set last wins.
     */
    var selectedImageUri: Uri? = null
        private set

    // stable list (DO NOT recreate)
    val contacts: MutableList<Jid> = mutableListOf()

    // one-time events
    val errorMessage = MutableLiveData<String?>()
    /**
     * Receives only non-null bitmaps from loadBitmap, so a failed load leaves the previous image
     * in place.
     */
    val bitmap = MutableLiveData<Bitmap?>()

    // permission gates
    val storagePermissionEvent = MutableLiveData<Boolean>()
    val cameraPermissionEvent = MutableLiveData<Boolean>()

    // group readiness
    val contactsSelected = MutableLiveData<Boolean>()
    private val dialogShown = MutableLiveData<Boolean>()

    val imageLoadFailed = MutableLiveData<Boolean>()
    val groupReadyEvent = MutableLiveData<Boolean>()

    val cameraDenied = MutableLiveData<Boolean>()
    val storageDenied = MutableLiveData<Boolean>()

    /**
     * Holds only one result, so a second result arriving before binding overwrites the first.
     */
    private var postponedActivityResult: Pair<Int, Intent?>? = null
    /**
     * Kept apart from the Pair, which holds only the request code and the data.
     */
    private var postponedResultCode: Int = Activity.RESULT_OK

    /**
     * Gives every Boolean holder a false value so observers see a defined state from the start.
     * errorMessage and bitmap are not set and read null.
     */
    init {
        storagePermissionEvent.setValue(false)
        cameraPermissionEvent.setValue(false)
        contactsSelected.setValue(false)
        dialogShown.setValue(false)
        imageLoadFailed.setValue(false)
        groupReadyEvent.setValue(false)
        cameraDenied.setValue(false)
        storageDenied.setValue(false)
    }

    /* ---------------- Bitmap loading ---------------- */

    private fun loadBitmap(uri: Uri?) {
        try {
            // Scales to the size getPixel(800) returns. A null result sets imageLoadFailed, while
            // an exception is only printed and leaves both holders unchanged.
            val loaded = activity.xmppConnectionService.getFileBackend().loadScaledBitmap(
                uri,
                activity.getPixel(800)
            )
            if (loaded != null) bitmap.setValue(loaded)
            else imageLoadFailed.setValue(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /* ---------------- permission enforcement ---------------- */

    fun checkCameraPermission() {
        // Sets the event only when the check passes. onRequestPermissionsResult maps the same
        // photosPermissionRequestCode to the camera outcome.
        if (activity.hasCameraPermission(NewGroupActivityMVVM().photosPermissionRequestCode))
            cameraPermissionEvent.setValue(true)
    }

    fun checkStoragePermission() {
        // cameraPermissionRequestCode is the code that onRequestPermissionsResult maps to the
        // storage outcome, matching the event set here.
        if (activity.hasStoragePermission(NewGroupActivityMVVM().cameraPermissionRequestCode))
            storagePermissionEvent.setValue(true)
    }

    /* ---------------- activity result ---------------- */

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Until the connection service is bound, the request code, result code and data are
            // kept. applyPostponedResult replays them later with the original resultCode.
            if (!activity.xmppConnectionServiceBound) {
                postponedActivityResult = Pair(requestCode, data)
                postponedResultCode = resultCode
                return
            }

            try {
                // Cleared before handling, so a replayed result is not kept as pending again.
                postponedActivityResult = null
                if (resultCode == Activity.RESULT_OK && data != null) {

                    val sourceUri = data.data

                    if (requestCode == NewGroupActivityMVVM().galleryRequestCode) {

                        // If the size check fails, nothing is reported and no crop starts.
                        if (Utils.checkAttachmentSize(activity, sourceUri)) {

                            if (FileBackend.isInvalidFileAccess(activity, sourceUri)){
                                errorMessage.setValue(
                                    activity.getString(StringIds.security_error_invalid_file_access)
                                )
                                return
                            }


                            val actualUri = FilePathResolver.resolvePath(activity, sourceUri)?.let {
                                Uri.parse("file://$it")
                            } ?: sourceUri

                            // The crop writes to a fixed cache file, so each crop overwrites the
                            // last one. The crop-result branch below reads the same file.
                            val croppedUri = Uri.fromFile(
                                File(activity.cacheDir, "croppedAvatar")
                            )

                            // The crop is square and capped at getPixel(192) pixels on each side.
                            val size = activity.getPixel(192)
                            Crop
                                .of(actualUri, croppedUri)
                                .asSquare()
                                .withMaxSize(size, size)
                                .start(activity)
                        }
                    }

                    else if (requestCode == NewGroupActivityMVVM().fileRequestCode) {

                        if (FileBackend.isInvalidFileAccess(activity, sourceUri)){
                            errorMessage.setValue(
                                activity.getString(StringIds.security_error_invalid_file_access)
                            )
                            return
                        }

                        // A file pick skips cropping and is loaded as is.
                        selectedImageUri = sourceUri

                        if (activity.xmppConnectionServiceBound) {
                            loadBitmap(selectedImageUri)
                        }
                    }

                    // result of the crop activity
                    else if (requestCode == 6709) {

                        selectedImageUri =
                            Uri.fromFile(File(activity.cacheDir, "croppedAvatar"))

                        if (activity.xmppConnectionServiceBound) {
                            loadBitmap(selectedImageUri)
                        }
                    }
                }

                else if (requestCode == 6709 && data != null) {

                    // On a failed crop, only an OutOfMemoryError produces a message. Any other
                    // error, or a missing one, passes silently.
                    val throwable = Crop.getError(data)

                    if (throwable is OutOfMemoryError)
                        errorMessage.setValue(
                            activity.getString(StringIds.selection_too_large)
                        )

                }

                // Checked outside the RESULT_OK-with-data branch, so a camera result is handled
                // even when data is null. It loads captureUri rather than anything carried in
                // data.
                if (requestCode == NewGroupActivityMVVM().cameraRequestCode) {
                    when (resultCode) {

                        Activity.RESULT_OK -> {
                            try {
                                selectedImageUri = captureUri
                                loadBitmap(selectedImageUri)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        Activity.RESULT_CANCELED -> {
                            // user canceled — do nothing
                        }

                        else -> {
                            // Any result code other than OK or CANCELED counts as a failed
                            // capture.
                            errorMessage.setValue(
                                activity.getString(StringIds.lbl_sorry_failed_to_capture_image)
                            )
                        }
                    }
                }
                // selected group members and subject
                if (requestCode == 123) {
                    // account is reassigned on every member-picker result, whether or not a
                    // subject or contacts came with it.
                    account = activity.extractAccount(data)
                    if (data?.getStringExtra("subject") != null)
                        subject = data.getStringExtra("subject")!!
                    if (data != null) {
                        var strArrayList = data.getSerializableExtra("checkedContact") as ArrayList<*>
                    }
                    if (data != null) {
                        contacts.clear()
                        data.getSerializableExtra("checkedContact").let { checkContacts ->
                            (checkContacts as ArrayList<ContactSummary>).forEach { values ->
                                try {
                                    // Invalid JIDs are skipped silently. The list is cleared
                                    // first, so a repeated result replaces the entries.
                                    contacts.add(Jid.fromString(values.jidOfuser))
                                } catch (e: InvalidJidException) {

                                }
                            }

                        }
                    }
                    // Both flags are set only when at least one JID parsed. Nothing here resets
                    // them to false, so a later empty result leaves them true.
                    if (!contacts.isNullOrEmpty()) {
                        contactsSelected.setValue(true)
                        groupReadyEvent.setValue(true)
                    }
                }
            } catch (e: Exception) {
                // Errors during handling are only printed. State assigned before the failure stays
                // as it is.
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replays the stored result through onActivityResult with its saved result code, then clears
     * it. Nothing happens when no result is waiting.
     */
    fun applyPostponedResult() {
        postponedActivityResult?.let {
            onActivityResult(it.first, postponedResultCode, it.second)
            postponedActivityResult = null
        }
    }

    /* ---------------- permissions ---------------- */

    fun onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray
    ) {
        // An empty grant array, as Android delivers for an interrupted request, is ignored.
        if (grantResults.isEmpty()) return

        if (requestCode == NewGroupActivityMVVM().photosPermissionRequestCode) {
            // Only the first grant result is examined. A denial posts a message and raises the
            // matching denied flag.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                cameraPermissionEvent.setValue(true)
            else {
                errorMessage.setValue(
                    activity.getString(StringIds.no_camera_permission)
                )
                cameraDenied.setValue(true)
            }
        }

        else if (requestCode == NewGroupActivityMVVM().cameraPermissionRequestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                storagePermissionEvent.setValue(true)
            else {
                errorMessage.setValue(
                    activity.getString(StringIds.no_storage_permission)
                )
                storageDenied.setValue(true)
            }
        }
    }
}
