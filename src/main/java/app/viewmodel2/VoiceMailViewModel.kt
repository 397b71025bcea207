/*
 * Loads the user's voicemail settings, mirrors them into toggle and visibility LiveData for a
 * settings screen, and sends edits back. Construction reads the stored SIP user id, clears the
 * status flags and starts the fetch through initialize. The toggle handlers and
 * setAttachmentEnabled change both the LiveData and the private "0"/"1" string flags.
 * validateAndSave checks the email only when voicemail and email notification are both on;
 * sendVoiceMailSettings then re-derives those two flags from the toggles and posts them with the
 * email text and attachment flag. A successful load or save stores the voicemail flag under
 * AllowVoiceMailCheck.
 */
package app.viewmodel2

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.ApiCallback
import app.prefs.PreferenceStore
import app.resources3.StringIds
import b2c.api.B2CApiClient
import com.syvirix.activities.VoiceMailActivityMVVM
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountVoiceMailSettingsResponse
import com.raltetra.bridge2calllibrary.model.UpdateUserVoiceMailSettingsResponse
import java.util.regex.Pattern

class VoiceMailViewModel(private val activity: VoiceMailActivityMVVM) : ViewModel() {
    val errorMessage = MutableLiveData<String?>()

    val loading = MutableLiveData<Boolean>()

    // Preferences
    private val preferences = PreferenceStore(activity, "HYBRID_DIALER")

    // String
    val emailLabel = MutableLiveData<String>()
    /**
     * Starts empty; the load replaces it with the response email, or with an empty string when
     * that email is missing or is the literal text null.
     */
    val emailText = ObservableField<String?>("")
    private var sipUserId = ""

    // Boolean
    val voiceMailToggle = MutableLiveData<Boolean>()
    val emailNotificationToggle = MutableLiveData<Boolean>()
    val emailNotificationVisibility = MutableLiveData<Boolean>()
    val emailError = MutableLiveData<Boolean>()
    val saveSuccess = MutableLiveData<Boolean>()
    /**
     * These flags are passed as "1"/"0" strings to the update call. voiceMailEnabled and
     * emailNotificationEnabled are overwritten from the toggles just before sending, while
     * attachmentEnabled changes only through setAttachmentEnabled.
     */
    private var voiceMailEnabled = "0"
    private var emailNotificationEnabled = "0"
    private var attachmentEnabled = "0"

    // visible or gone
    val attachmentLayoutVisibility = MutableLiveData<Int>()
    val emailLayoutVisibility = MutableLiveData<Int>()
    val notificationLayoutVisibility = MutableLiveData<Int>()
    val attachmentVisibility = MutableLiveData<Int>()
    val buttonVisibility = MutableLiveData<Int>()

    // Response Variable
    private var allowVoiceMail = ""
    private var allowEmailNotification = ""
    private var email = ""
    private var allowAttachment = ""

    init {
        sipUserId = preferences.getSecureString("SIP_USER_ID", "")
        loading.value = false
        emailError.value = false
        saveSuccess.value = false
        initialize()
    }

    fun initialize() {
        emailLabel.value = activity.resources.getString(StringIds.lbl_EmailID) +
                activity.resources.getString(StringIds.lbl_STAR)
        loadVoiceMailSettings()
    }

    private fun loadVoiceMailSettings() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(result: Any, jsonString: String) {
                loading.value = false
                val model: GetAccountVoiceMailSettingsResponse =
                    result as GetAccountVoiceMailSettingsResponse
                // Only 300 counts as success here, unlike the country list, which also accepts
                // 000. Other codes show the response description, or the generic message when the
                // description is null or empty.
                if ("300".equals(model.responseCode, true)) {
                    try {
                        // toString turns a null field into the text null, so a missing flag
                        // compares as not 1 and a missing email is caught by the null check below.
                        allowVoiceMail = model.isAllowVoiceMail.toString()
                        allowEmailNotification = model.allowEmailNotification.toString()
                        email = model.email.toString()
                        allowAttachment = model.allowAttachment.toString()
                        if (TextUtils.isEmpty(email) || "null".equals(email, true)) emailText.set("")
                        else emailText.set(email)
                        // With voicemail on, the attachment option shows. The email layouts show
                        // only when email notification is also 1, and emailNotificationVisibility
                        // then follows allowAttachment. Example: flags 1 and 0 give
                        // voiceMailToggle true, emailNotificationToggle false, hidden email
                        // layouts and a visible button.
                        if (allowVoiceMail.equals("1", true)) {
                            preferences.putSecureString("AllowVoiceMailCheck", "1")
                            voiceMailToggle.value = true
                            attachmentLayoutVisibility.value = View.VISIBLE
                            emailLayoutVisibility.value = View.VISIBLE
                            notificationLayoutVisibility.value = View.VISIBLE
                            buttonVisibility.value = View.VISIBLE
                            voiceMailEnabled = "1"
                            attachmentVisibility.value = View.VISIBLE
                            if (allowEmailNotification.equals("1", true)) {
                                emailNotificationToggle.value = true
                                attachmentLayoutVisibility.value = View.VISIBLE
                                emailLayoutVisibility.value = View.VISIBLE
                                notificationLayoutVisibility.value = View.VISIBLE
                                buttonVisibility.value = View.VISIBLE
                                emailNotificationEnabled = "1"
                                emailNotificationVisibility.value =
                                    allowAttachment.equals("1", true)
                                emailNotificationEnabled = "1"
                            } else {
                                emailNotificationToggle.value = false
                                attachmentLayoutVisibility.value = View.GONE
                                emailLayoutVisibility.value = View.GONE
                                notificationLayoutVisibility.value = View.GONE
                                buttonVisibility.value = View.VISIBLE
                                emailNotificationEnabled = "0"
                            }
                        } else {
                            // Voicemail off hides everything except the save button and forces the
                            // notification toggle and flag off, whatever the response said.
                            preferences.putSecureString("AllowVoiceMailCheck", "0")
                            voiceMailToggle.value = false
                            emailNotificationToggle.value = false
                            attachmentLayoutVisibility.value = View.GONE
                            emailLayoutVisibility.value = View.GONE
                            notificationLayoutVisibility.value = View.GONE
                            attachmentVisibility.value = View.GONE
                            buttonVisibility.value = View.VISIBLE
                            voiceMailEnabled = "0"
                            attachmentVisibility.value = View.GONE
                            emailNotificationEnabled = "0"
                        }
                        // This final pass hides the email layouts whenever notification ended up
                        // off, whichever branch ran above.
                        if (emailNotificationEnabled.equals("0", true)) {
                            attachmentLayoutVisibility.value = View.GONE
                            emailLayoutVisibility.value = View.GONE
                            notificationLayoutVisibility.value = View.GONE
                            buttonVisibility.value = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        // An exception while applying the response is only printed; any LiveData
                        // already set keeps its new value.
                        e.printStackTrace()
                    }
                } else {
                    if (model.responseDescription == null || model.responseDescription.toString().isEmpty()) {
                        errorMessage.value =
                            activity.resources.getString(StringIds.lbl_something_went_wrong)

                    } else {
                        errorMessage.value =
                            model.responseDescription.toString()

                    }

                }
            }

            // Transport failures go to a toast rather than errorMessage, and API error codes go to
            // ErrorResponseHandler.
            override fun onFailure(errorMessage: String?) {
                loading.value = false
                Utils.showErrorToast(activity, errorMessage)

            }

            override fun onApiErrorResponse(errorCode: String?, errorDesc: String?) {
                loading.value = false
                ErrorResponseHandler().handleErrorCode(errorCode, errorDesc, activity, true, false)

            }
        }

        // Without network the fetch is skipped and the toggles keep no value until a handler sets
        // them; sending treats an unset toggle as off.
        if (Utils.isNetworkAvailable()) {
            loading.value = true
            B2CApiClient().getAccountVoiceMailSettings(callback)

        } else {
            errorMessage.value =
                activity.resources.getString(StringIds.msg_internet_not_connected_message)

        }

    }

    /**
     * Changes only the email-related visibilities and the notification flag, leaving
     * voiceMailEnabled as it is; the save button stays visible either way.
     */
    fun onEmailNotificationToggled(isChecked: Boolean) {
        if (isChecked) {
            attachmentLayoutVisibility.value = View.VISIBLE
            emailLayoutVisibility.value = View.VISIBLE
            notificationLayoutVisibility.value = View.VISIBLE
            buttonVisibility.value = View.VISIBLE
            emailNotificationEnabled = "1"
            emailNotificationToggle.value = true
        } else {
            attachmentLayoutVisibility.value = View.GONE
            emailLayoutVisibility.value = View.GONE
            notificationLayoutVisibility.value = View.GONE
            buttonVisibility.value = View.VISIBLE
            emailNotificationEnabled = "0"
            emailNotificationToggle.value = false
        }
    }

    /**
     * Turning voicemail on brings back the email layouts only if the notification flag is still 1,
     * so an earlier notification choice survives an off-on cycle. Turning it off hides them but
     * leaves emailNotificationEnabled untouched.
     */
    fun onVoiceMailToggled(isChecked: Boolean) {
        if (isChecked) {
            if (emailNotificationEnabled.equals(
                    "1",
                    true
                )
            ) {
                attachmentLayoutVisibility.value = View.VISIBLE
                emailLayoutVisibility.value = View.VISIBLE
                notificationLayoutVisibility.value = View.VISIBLE
            } else {
                attachmentLayoutVisibility.value = View.GONE
                emailLayoutVisibility.value = View.GONE
                notificationLayoutVisibility.value = View.GONE
            }

            buttonVisibility.value = View.VISIBLE
            attachmentVisibility.value = View.VISIBLE
            voiceMailEnabled = "1"
            voiceMailToggle.value = true
        } else {
            attachmentLayoutVisibility.value = View.GONE
            emailLayoutVisibility.value = View.GONE
            notificationLayoutVisibility.value = View.GONE
            buttonVisibility.value = View.VISIBLE
            attachmentVisibility.value = View.GONE
            voiceMailEnabled = "0"
            voiceMailToggle.value = false
        }
    }

    fun validateAndSave() {
        try {
            if (voiceMailEnabled.equals("1", true)) {
                if (emailNotificationEnabled.equals("1", true)) {
                    // If get() returns null, toString gives the text null, which is not blank, so
                    // it goes on to the pattern check and fails there.
                    if (emailText.get().toString().trim().equals("", true)) {
                        errorMessage.value =
                            (activity.resources.getString(
                                StringIds.PleaseEnterEmailAddress
                            ))
                        emailError.value = true

                    } else if (emailText.get().toString().trim().isNotEmpty()) {
                        val pattern: Pattern =
                            Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                        val matcher = pattern.matcher(
                            emailText.get().toString().trim()
                        )

                        // A bad format sets only the message. emailError is raised only for the
                        // blank case, and this class resets it only in init.
                        if (!matcher.matches()) {
                            errorMessage.value =
                                (activity.resources.getString(
                                    StringIds.PleaseEnterValidEmailAddress
                                ))
                        } else {
                            sendVoiceMailSettings()
                        }
                    }
                } else {
                    sendVoiceMailSettings()
                }
            } else {
                sendVoiceMailSettings()
            }
        } catch (e: Exception) {
            // Also catches failures in sendVoiceMailSettings.
            e.printStackTrace()
        }
    }

    /**
     * Results mirror the load callback: 300 is success, and anything else shows the description or
     * the generic message.
     */
    private fun sendVoiceMailSettings() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(result: Any, jsonString: String) {
                loading.value = false
                val model: UpdateUserVoiceMailSettingsResponse =
                    result as UpdateUserVoiceMailSettingsResponse
                // Stores the current voiceMailEnabled, which the send step set from the voicemail
                // toggle.
                if ("300".equals(model.responseCode, true)) {
                    // Update the stored voice mail setting
                    PreferenceStore(activity, "HYBRID_DIALER").putSecureString(
                        "AllowVoiceMailCheck",
                        voiceMailEnabled
                    )
                    // Stays true after the first success; only init sets it false.
                    saveSuccess.value = true

                } else {
                    if (model.responseDescription == null || model.responseDescription.toString().isEmpty()) {
                        errorMessage.value =
                            activity.resources.getString(StringIds.lbl_something_went_wrong)
                    } else {
                        errorMessage.value =
                            model.responseDescription.toString()

                    }
                }
            }

            override fun onFailure(errorMessage: String?) {
                loading.value = false
                Utils.showErrorToast(activity, errorMessage)

            }

            override fun onApiErrorResponse(errorCode: String?, errorDesc: String?) {
                loading.value = false
                ErrorResponseHandler().handleErrorCode(errorCode, errorDesc, activity, true, false)

            }
        }

        if (Utils.isNetworkAvailable()) {
            loading.value = true
            // Re-derive the flags from the toggles right before sending. A toggle that has no
            // value yet, from a loaded response or a toggle handler, counts as off.
            voiceMailEnabled = if (voiceMailToggle.value == true) "1" else "0"
            emailNotificationEnabled = if (emailNotificationToggle.value == true) "1" else "0"
            // The email text is sent untrimmed, even when notification is off; a null field is
            // sent as the text null.
            B2CApiClient().updateUserVoiceMailSettings(
                voiceMailEnabled,
                emailNotificationEnabled,
                emailText.get().toString(),
                attachmentEnabled,
                callback
            )
        } else {
            errorMessage.value =
                activity.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * This is the only setter for the attachment flag; without a call it stays "0" and is sent
     * that way.
     */
    fun setAttachmentEnabled(attach: Boolean) {
        attachmentEnabled = if (attach) "1" else "0"
    }
}
