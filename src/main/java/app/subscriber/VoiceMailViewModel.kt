/*
 * Drives a voicemail list screen. It loads the account's voicemails from the B2C API, sends status
 * "0" or "1" for a message, and saves or removes audio files under a folder fixed in init. Results
 * reach the screen only through LiveData fields set with setValue, which LiveData allows only on
 * the main thread. A broadcast receiver, added by startReceiver and removed by stopReceiver,
 * reloads the list without a progress dialog whenever the refresh action arrives.
 * downloadVoiceMail publishes base64 text in audioData, and saveAudio decodes base64 text of that
 * kind into an .mp3 file.
 */
package app.subscriber

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.webkit.MimeTypeMap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import b2c.api.B2CApiClient
import com.syvirix.MyApplication
import com.syvirix.activities.FragmentVoiceMailListMVVM
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FileWriterException
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountVoiceMailsResponse
import com.raltetra.bridge2calllibrary.model.UpdateAccountVoicemailStatusResponse
import com.raltetra.bridge2calllibrary.model.VoiceMailResponseEntity

import app.resources3.AppResources

import callback.ApiCallback

import org.linphone.mediastream.Version

import textutils.StringUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class VoiceMailViewModel(activity: Context) : ViewModel() {
    private val appContext: Context = activity
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Together with dataVisibility, holds View.VISIBLE or View.INVISIBLE for the empty-state view
     * and the list. Both are set only on a "300" list response.
     */
    val noDataVisibility: MutableLiveData<Int> = MutableLiveData<Int>()
    val dataVisibility: MutableLiveData<Int> = MutableLiveData<Int>()
    val errorMessage: MutableLiveData<String> = MutableLiveData<String>()
    val voiceMails: MutableLiveData<MutableList<VoiceMailResponseEntity>> =
        MutableLiveData<MutableList<VoiceMailResponseEntity>>()
    /**
     * Starts false and becomes true when a non-empty list arrives or a delete succeeds.
     */
    val dataLoaded: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Set true by stopReceiver even when unregistering threw.
     */
    val receiverStopped: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Set in init and used by every file method, each of which builds "<filename>.mp3" inside this
     * folder.
     */
    private var storageDir: String = ""
    val audioData: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Becomes true only when deleteVoiceMail's update returns "300". This class never sets it back
     * to false.
     */
    val statusUpdated: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Reloads the list without a progress dialog on each refresh broadcast. The intent's contents
     * are ignored.
     */
    private val voiceMailReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadVoiceMails(false)
        }
    }

    /**
     * A single callback instance serves every loadVoiceMails call, so overlapping requests all
     * write to the same LiveData fields.
     */
    private val voiceMailListCallback: ApiCallback = object : ApiCallback {
        override fun onSuccess(response: Any, jsonInString: String) {

            MyApplication.dismissProgressDialog()

            loading.setValue(false)

            var voiceMailsResponse = response as GetAccountVoiceMailsResponse


            MyApplication.dismissProgressDialog()


            // A "300" response with a non-empty dataList shows the list. A "300" response with a
            // null or empty dataList shows the empty state instead.
            if (StringUtils.isEqual(
                    "300", voiceMailsResponse.getResponseCode(),
                    true
                )
            ) {
                if ((voiceMailsResponse.dataList != null && !(voiceMailsResponse.dataList!!.isEmpty()))
                ) {

                    noDataVisibility.setValue(View.INVISIBLE)
                    dataVisibility.setValue(View.VISIBLE)
                    dataLoaded.setValue(true)
                    // voiceMails changes only in this branch. An empty result therefore switches
                    // the views but leaves the previous list in the LiveData.
                    voiceMails.setValue(voiceMailsResponse.dataList as MutableList<VoiceMailResponseEntity>?)
                } else {
                    noDataVisibility.setValue(View.VISIBLE)
                    dataVisibility.setValue(View.INVISIBLE)
                }
            } else if (StringUtils.isEqual(
                    "302", voiceMailsResponse.getResponseCode(),
                    true
                )
            ) {
            } else {
                // A "302" response leaves every field unchanged. Any code other than "300" or
                // "302" shows the server's description, or the generic label when that description
                // is empty.
                if (voiceMailsResponse.getResponseDescription().toString().isEmpty()) {
                    errorMessage.setValue(
                        appContext.getResources().getString(
                            AppResources.StringIds.lbl_something_went_wrong
                        )
                    )
                } else {
                    errorMessage.setValue(
                        voiceMailsResponse.getResponseDescription().toString()
                    )
                }
            }
        }

        // On a transport failure, clears the dialog and loading and shows a toast instead of
        // setting errorMessage.
        override fun onFailure(error: String?) {
            MyApplication.dismissProgressDialog()
            loading.setValue(false)
            Utils.showErrorToast(appContext,error)
        }

        // Server error codes are delegated to ErrorResponseHandler and leave errorMessage
        // unchanged.
        override fun onApiErrorResponse(responseCode: String?, jsonError: String?) {
            loading.setValue(false)
            ErrorResponseHandler().handleErrorCode(
                responseCode,
                jsonError,
                appContext,
                true,
                false
            )
        }
    }

    /**
     * Seeds the flags so that observers read false rather than null before any request finishes.
     */
    init {
        loading.setValue(false)
        dataLoaded.setValue(false)
        receiverStopped.setValue(false)
        statusUpdated.setValue(false)
        // For example, a storage path of /storage and an app name of Foo give
        // /storage/Foo/VoiceMails.
        storageDir =
            MyApplication.getStoragePath() + "/" + appContext.getString(AppResources.StringIds.app_name) + "/" + "VoiceMails"
    }

    /**
     * Writes the decoded bytes to storageDir/<filename>.mp3, replacing any earlier content. On
     * Android 11 (R) and later, it also copies the file into the shared Music collection through
     * MediaStore. Every failure, including invalid base64, is printed and swallowed, so the caller
     * gets no result either way.
     */
    fun saveAudio(base64AudioData: String, filename: String) {
        try {
            // Decoding runs before any file is touched, so invalid base64 throws here and leaves
            // the folder unchanged.
            val audioDataBytes = Base64.decode(base64AudioData, Base64.NO_PADDING)
            try {
                val folder = File(storageDir)
                // Creates every missing directory on the path. When the folder already exists, it
                // only returns false.
                folder.mkdirs()

                var oldFile: File? = File(folder, "$filename.mp3")

                // Calling this twice for one filename replaces the earlier content of the file.
                val fos = FileOutputStream(oldFile, false) //true= APPEND TO THE FILE, FALSE= CREATE NEW FILE
                fos.write(audioDataBytes)
                fos.close()

                // Below API 30 no MediaStore entry is made, and the file in storageDir is the only
                // copy.
                if (Version.sdkAboveOrEqual(Build.VERSION_CODES.R)) {
                    // The MIME type is looked up from the .mp3 extension through MimeTypeMap.
                    val mimeType: String = getMimeType(oldFile!!.path).toString()
                    val resolver: ContentResolver =
                        MyApplication.getAppContext()!!.getContentResolver()
                    val contentValues: ContentValues = ContentValues()

                    contentValues.put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        "$filename.mp3"
                    )
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    // Places the entry under Music/<app name> Voicemails/ in shared storage.
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        (Environment.DIRECTORY_MUSIC + File.separator + MyApplication.getAppContext()!!
                            .getResources()
                            .getString(AppResources.StringIds.app_name) + " Voicemails/")
                    )
                    // IS_PENDING set to 1 keeps the new entry hidden from other apps until the
                    // copy below is finished and the flag is reset to 0.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)


                    // Inserts into the primary external volume. If insert returns null, the !!
                    // throws, and the catch below handles it.
                    val uri: Uri =
                        resolver.insert(MediaStore.Audio.Media.getContentUri("external_primary"), contentValues)!!
                    resolver.openOutputStream(uri)!!.let { out ->
                        val file: File = File(oldFile.path)
                        // Copies the local file in 4096-byte chunks. A failed write is rethrown as
                        // FileWriterException and ends in the same catch.
                        val buf = ByteArray(4096)
                        val fis = FileInputStream(file)
                        var len: Int
                        while ((fis.read(buf).also { len = it }) != -1) {
                            try {
                                out.write(buf, 0, len)
                            } catch (e: IOException) {
                                throw FileWriterException()
                            }
                        }
                        fis.close()
                        // Cleared before reuse, so the update changes only IS_PENDING and does not
                        // rewrite the name or path.
                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        resolver.update(uri, contentValues, null, null)
                        out.close()
                    }

                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Removes only the copy in storageDir and leaves any MediaStore entry made by saveAudio in
     * place. A missing file is skipped, and exceptions are printed.
     */
    fun deleteAudio(filename: String) {
        try {
            val folder = File(storageDir)
            // Because of this mkdirs call, deleting can create the empty folder as a side effect.
            folder.mkdirs()

            val oldFile = File(folder, "$filename.mp3")
            if (oldFile.exists()) {
                oldFile.delete()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends status "0" for msgID, while downloadVoiceMail sends "1". On "300", raises
     * statusUpdated and dataLoaded. It does not reload the list or touch loading.
     */
    fun deleteVoiceMail(msgID: String) {
        val updateCallbacks: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {

                MyApplication.dismissProgressDialog()

                val statusResponse = response as UpdateAccountVoicemailStatusResponse

                if (StringUtils.isEqual(
                        "300",
                        statusResponse.getResponseCode(),
                        true
                    )
                ) {

                    statusUpdated.setValue(true)

                    dataLoaded.setValue(true)


                } else {
                    if (statusResponse.getResponseDescription().toString().isEmpty()) {
                        errorMessage.setValue(
                            appContext.getResources().getString(
                                AppResources.StringIds.lbl_something_went_wrong
                            )
                        )
                    } else {
                        errorMessage.setValue(
                            statusResponse.getResponseDescription().toString()
                        )
                    }
                }
            }

            // A network failure dismisses the dialog and shows a toast, and leaves errorMessage
            // unchanged.
            override fun onFailure(error: String?) {
                MyApplication.dismissProgressDialog()

                
                Utils.showErrorToast(appContext,error)
            }

            override fun onApiErrorResponse(responseCode: String?, jsonError: String?) {
                ErrorResponseHandler().handleErrorCode(
                    responseCode,
                    jsonError,
                    appContext,
                    true,
                    false
                )
            }
        }

        // When offline, no request is made and no dialog is shown; only errorMessage is set.
        if (Utils.isNetworkAvailable()) {

            MyApplication.showProgressDialog(appContext)
            val api = B2CApiClient()
            api.updateVoicemailStatus(msgID, "0", updateCallbacks)

        } else {
            errorMessage.setValue(
                appContext.getResources().getString(
                    AppResources.StringIds.msg_internet_not_connected_message
                )
            )
        }
    }

    /**
     * Returns the folder path built in init without checking that the folder exists.
     */
    fun getStorageDirPath(): String {
        return storageDir
    }

    /**
     * Starts a list request. showProgress is true when called from refreshVoiceMails and false
     * when called from the broadcast receiver. loading goes true here and back to false in
     * voiceMailListCallback. When offline, loading is cleared at once and a toast is shown instead
     * of setting errorMessage.
     */
    fun loadVoiceMails(showProgress: Boolean) {
        if (Utils.isNetworkAvailable()) {
            try {
                if (showProgress) {
                    MyApplication.showProgressDialog(appContext)
                }

                loading.setValue(true)

                val api = B2CApiClient()
                api.getAccountVoiceMails(voiceMailListCallback)

            } catch (e: java.lang.Exception) {
                // If creating or starting the request throws, the dialog is dismissed and loading
                // is cleared so the screen does not stay busy.
                e.printStackTrace()
                MyApplication.dismissProgressDialog()
                loading.setValue(false)
            }
        } else {
            MyApplication.showToast(appContext, AppResources.StringIds.msg_internet_not_connected_message)
            loading.setValue(false)
        }
    }

    /**
     * Reads dateString as Unix seconds, turns it into milliseconds and formats it in the device
     * time zone on a 12-hour clock. For example, "86400" on a UTC device gives "02-01-1970
     * 12:00:00 AM". Null or non-numeric input is caught and gives "".
     */
    fun formatDate(dateString: String?): String {
        var formattedDate = ""
        try {
            val time = dateString!!.toLong() * 1000
            val date = Date(time)
            //Date to target preferred format
            val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US)
            dateFormat.timeZone = TimeZone.getDefault()
            formattedDate = dateFormat.format(date)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return formattedDate
    }

    /**
     * Takes the extension from the path and maps it through MimeTypeMap. Returns null when no type
     * is found.
     */
    fun getMimeType(fileUrl: String?): String? {
        var type: String? = null
        var extension: String? = null
        extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    /**
     * Returns true when storageDir/<filename>.mp3 exists, so only the local file counts and not
     * the MediaStore copy. Any exception gives false.
     */
    fun isDownloaded(filename: String): Boolean {
        var isDownloaded = false
        try {
            val folder = File(storageDir)
            folder.mkdirs()

            val oldFile: File = File(folder, "$filename.mp3")
            isDownloaded = oldFile.exists()
        } catch (ex: java.lang.Exception) {
            isDownloaded = false
        }

        return isDownloaded
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. The
     * exception is caught, so calling this again is harmless.
     */
    fun stopReceiver() {
        try {
            appContext.unregisterReceiver(voiceMailReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        receiverStopped.setValue(true)
    }

    fun refreshVoiceMails() {
        loadVoiceMails(true);
    }

    /**
     * From API 33 (TIRAMISU), the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
     * from other apps cannot trigger a reload.
     */
    fun startReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(
                voiceMailReceiver, IntentFilter(
                    FragmentVoiceMailListMVVM.getRefreshAction()
                ),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            appContext.registerReceiver(
                voiceMailReceiver, IntentFilter(
                    FragmentVoiceMailListMVVM.getRefreshAction()
                )
            )
        }
    }

    /**
     * Sends status "1" for msgID. On "300", publishes the response's binaryData in audioData. Only
     * the progress dialog shows this request, and loading is not used.
     */
    fun downloadVoiceMail(msgID: String) {

        val updateCallbacks: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {

                MyApplication.dismissProgressDialog()

                val statusResponse = response as UpdateAccountVoicemailStatusResponse

                if (StringUtils.isEqual(
                        "300",
                        statusResponse.getResponseCode(),
                        true
                    )
                ) {

                    audioData.setValue(statusResponse.binaryData!!);


                } else {
                    if (statusResponse.getResponseDescription().toString().isEmpty()) {
                        errorMessage.setValue(
                            appContext.getResources().getString(
                                AppResources.StringIds.lbl_something_went_wrong
                            )
                        )
                    } else {
                        errorMessage.setValue(
                            statusResponse.getResponseDescription().toString()
                        )
                    }
                }
            }

            override fun onFailure(error: String?) {
                MyApplication.dismissProgressDialog()
                Utils.showErrorToast(appContext,error)
            }

            override fun onApiErrorResponse(responseCode: String?, jsonError: String?) {
                ErrorResponseHandler().handleErrorCode(
                    responseCode,
                    jsonError,
                    appContext,
                    true,
                    false
                )
            }
        }

        if (Utils.isNetworkAvailable()) {

            MyApplication.showProgressDialog(appContext)
            val api = B2CApiClient()
            api.updateVoicemailStatus(msgID, "1", updateCallbacks)

        } else {
            errorMessage.setValue(
                appContext.getResources().getString(
                    AppResources.StringIds.msg_internet_not_connected_message
                )
            )
        }
    }
}
