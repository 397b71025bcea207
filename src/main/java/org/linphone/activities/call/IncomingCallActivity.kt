package org.linphone.activities.call

import android.Manifest
import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.databinding.IncomingCallFragmentBinding
import app.prefs.PreferenceStore

import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome
import com.syvirix.MyApplication
import com.syvirix.MyApplication.Companion.coreContext
import com.syvirix.utils.AppConfig
import com.syvirix.utils.LoggerWrapper
import com.syvirix.utils.Utils

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import app.avatar.ConversationMessage

import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

import xmpp.Jid
import strings.StringUtils

import org.linphone.activities.GenericActivity
import org.linphone.activities.call.viewmodels.IncomingCallViewModel
import org.linphone.activities.call.viewmodels.IncomingCallViewModelFactory
import org.linphone.compatibility.Compatibility
import org.linphone.core.Call
import org.linphone.core.Reason
import org.linphone.core.tools.Log
import org.linphone.mediastream.Version
import org.linphone.utils.PermissionHelper

class IncomingCallActivity : GenericActivity() , View.OnClickListener {

    private lateinit var viewModel: IncomingCallViewModel
    private lateinit var binding: IncomingCallFragmentBinding

    private var tvInAMeetingWillCallYouBack: TextView? = null
    private var tvIAmOnMyWay: TextView? = null
    private var tvCanICallYouLayter: TextView? = null
    private var tvILLCallYouRightBack: TextView? = null
    private var tvCanTTalkNowCallMeLayter: TextView? = null
    private var tvCustom: TextView? = null
    private var strPhoneNumber = ""
    private var isTypingMsg: Boolean = false
    private var sheetDialog: BottomSheetDialog? = null
    var prefs: PreferenceStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reference is set here and again in onResume, and cleared only in onDestroy, so
        // isInitiated is true from creation until destruction.
        instance = this
        // These three calls run before the layout is set so the incoming call shows over the lock
        // screen and wakes the display.
        Compatibility.setShowWhenLocked(this, true)
        Compatibility.setTurnScreenOn(this, true)
        Compatibility.requestDismissKeyguard(this)
        binding = DataBindingUtil.setContentView(this, Layout.call_incoming_activity)
        binding.lifecycleOwner = this

        LoggerWrapper("IncomingCallActivity")

        val call = findIncomingCall()
        if (call == null) {
            Log.e("[Incoming Call Activity] Couldn't find call in state Incoming")
            LoggerWrapper.helper.logError("[IncomingCallActivity] Couldn't find call in state Incoming")

            // With no incoming call left, an activity that is the root of its task opens SipHome
            // in a new task instead of finishing into an empty task.
            if (isTaskRoot) {
                val intent = Intent()
                intent.setClass(this, SipHome::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                finish()
            }
            // Returning here leaves viewModel uninitialized. onResume checks for the call again
            // and finishes before anything reads it.
            return
        }
        val json = Gson().toJson(call)
        Log.e("incomingCallID", json)

        viewModel = ViewModelProvider(this, IncomingCallViewModelFactory(call)).get(
            IncomingCallViewModel::class.java)
        binding.viewModel = viewModel

        // consume lets each call-ended event finish the activity only once, even if the observer
        // is attached again.
        viewModel.callEndedEvent.observe(this) {
            it.consume {
                Log.i("[Incoming Call Activity] Call ended, finish activity")
                LoggerWrapper.helper.logInfo("[IncomingCallActivity] Call ended, finish activity")
                finish()
            }
        }

        viewModel.earlyMediaVideoEnabled.observe(this) {
            if (it) {
                Log.i("[Incoming Call Activity] Early media video being received, set native window id")
                LoggerWrapper.helper.logInfo("[IncomingCallActivity] Early media video being received, set native window id")
                // Early media video is drawn into the camera preview view, so this must follow the
                // binding setup above.
                coreContext.core.nativeVideoWindowId = binding.cameraPreview
            }

        }
        val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val locked = km.isKeyguardLocked
        viewModel.screenLocked.value = locked
        // While the keyguard is locked, the screen keeps its current orientation.
        locked.let {
            if (it) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }
        }

        binding.answerDeclineButtons.viewModel = viewModel

        // Runtime permission requests exist only from API 23, which matches the TargetApi on
        // checkPermissions.
        if (Version.sdkAboveOrEqual(23)) {
            checkPermissions()
        }

        binding.declineWithMessageButton.setOnClickListener {
            showBottomSheetDialog()
        }
    }

    /**
     * The current music volume is saved under AUDIO_MANAGER_VOLUME before the stream is raised to
     * its maximum. Flag 0 shows no volume UI.
     */
    private fun autoVolumeMediaIncrease() {
        prefs = PreferenceStore(
            this@IncomingCallActivity,
            "HYBRID_DIALER"
        )

        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        prefs!!.putInt("AUDIO_MANAGER_VOLUME", currentVolume);


        val streamType = AudioManager.STREAM_MUSIC
        val maxVolume = audioManager.getStreamMaxVolume(streamType)
        audioManager.setStreamVolume(streamType, maxVolume, 0)
    }

    override fun onDestroy() {
        sheetDialog?.dismiss()
        sheetDialog = null
        super.onDestroy()
        instance = null
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun checkPermissions() {
        val permissionsToCheck = ArrayList<String>()
        if (!PermissionHelper.get().hasRecordAudioPermission()) {
            Log.i("[Incoming Call Activity] Asking for RECORD_AUDIO permission")
            LoggerWrapper.helper.logInfo("[IncomingCallActivity] Asking for RECORD_AUDIO permission")
            permissionsToCheck.add(Manifest.permission.RECORD_AUDIO)
        }
        // The camera is requested only when the call's current params have video enabled.
        if (viewModel.call.currentParams.isVideoEnabled && !PermissionHelper.get().hasCameraPermission()) {
            Log.i("[Incoming Call Activity] Asking for CAMERA permission")
            LoggerWrapper.helper.logInfo("[IncomingCallActivity] Asking for CAMERA permission")
            permissionsToCheck.add(Manifest.permission.CAMERA)
        }
        if (permissionsToCheck.isNotEmpty()) {
            // Request code 0 must match the branch in onRequestPermissionsResult.
            requestPermissions(permissionsToCheck.toTypedArray(), 0)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            0 -> {
                // grantResults is read by the same index as permissions, since the two arrays are
                // parallel.
                for ((index, permission) in permissions.withIndex()) {
                    if (permission == Manifest.permission.RECORD_AUDIO) {
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            Log.i("[Incoming Call Activity] RECORD_AUDIO permission has been granted")
                            LoggerWrapper.helper.logInfo("[IncomingCallActivity] RECORD_AUDIO permission has been granted")
                        } else {
                            MyApplication().showRationaleDialog(
                                this,
                                resources.getString(StringIds.lbl_permission_alert),
                                resources.getString(StringIds.lbl_app_requires_access_to_your_microphone),
                                packageName,
                                Manifest.permission.RECORD_AUDIO
                            )
                        }
                    } else if (permission == Manifest.permission.CAMERA) {
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            Log.i("[Incoming Call Activity] CAMERA permission has been granted")
                            LoggerWrapper.helper.logInfo("[IncomingCallActivity] CAMERA permission has been granted")
                            // Video devices are reloaded so the core picks up the camera now that
                            // access is allowed.
                            coreContext.core.reloadVideoDevices()
                        } else {
                            MyApplication().showRationaleDialog(
                                this,
                                resources.getString(StringIds.lbl_permission_alert),
                                resources.getString(StringIds.lbl_app_requires_access_to_your_camera),
                                packageName,
                                Manifest.permission.CAMERA
                            )
                        }
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        instance = this

        // The call may have ended while the activity was in the background. With none left, the
        // activity finishes without touching the views.
        val call = findIncomingCall()
        if (call == null) {
            Log.e("[Incoming Call Activity] Couldn't find call in state Incoming")
            LoggerWrapper.helper.logError("[IncomingCallActivity] Couldn't find call in state Incoming")
            finish()
        } else {
            setUserInformation(call)
        }
    }

    /**
     * Returns the first call in IncomingReceived or IncomingEarlyMedia, or null when there is
     * none.
     */
    private fun findIncomingCall(): Call? {
        for (call in coreContext.core.calls) {
            if (call.state == Call.State.IncomingReceived || call.state == Call.State.IncomingEarlyMedia) {
                return call
            }
        }
        return null
    }

    // Bottom ShowDialog

    private fun showBottomSheetDialog() {
        val dialogView =
            layoutInflater.inflate(Layout.fragment_bottom_sheet_dialog, null)

        tvInAMeetingWillCallYouBack = dialogView.findViewById(ResourceIds.txtInAMeetingWillCallYouBack)
        tvIAmOnMyWay = dialogView.findViewById(ResourceIds.txtIAmOnMyWay)
        tvCanICallYouLayter = dialogView.findViewById(ResourceIds.txtCanICallYouLater)
        tvILLCallYouRightBack = dialogView.findViewById(ResourceIds.txtILLCallYouRightBack)
        tvCanTTalkNowCallMeLayter = dialogView.findViewById(ResourceIds.txtCanTTalkNowCallMeLater)
        tvCustom = dialogView.findViewById(ResourceIds.txtCustom)

        tvInAMeetingWillCallYouBack?.setOnClickListener(this)
        tvIAmOnMyWay?.setOnClickListener(this)
        tvCanICallYouLayter?.setOnClickListener(this)
        tvILLCallYouRightBack?.setOnClickListener(this)
        tvCanTTalkNowCallMeLayter?.setOnClickListener(this)
        tvCustom?.setOnClickListener(this)

        val bottomSheetDialog = BottomSheetDialog(this)
        sheetDialog = bottomSheetDialog
        bottomSheetDialog.setContentView(dialogView)
        bottomSheetDialog.show()
    }

    /**
     * Each canned reply sends the text its view currently shows, not a fixed string.
     */
    override fun onClick(v: View) {
        if (v.id == ResourceIds.txtInAMeetingWillCallYouBack) {
            val strTxtInAMeetingWillCallYouBack: String =
                tvInAMeetingWillCallYouBack!!.text.toString()
            callIamReply(strTxtInAMeetingWillCallYouBack)

        } else if (v.id == ResourceIds.txtIAmOnMyWay) {
            val strTxtIAmOnMyWay: String = tvIAmOnMyWay!!.text.toString()
            callIamReply(strTxtIAmOnMyWay)

        } else if (v.id == ResourceIds.txtCanICallYouLater) {
            val strTxtCanICallYouLayter: String =
                tvCanICallYouLayter!!.text.toString()
            callIamReply(strTxtCanICallYouLayter)

        } else if (v.id == ResourceIds.txtILLCallYouRightBack) {
            val strTvILLCallYouRightBack: String =
                tvILLCallYouRightBack!!.text.toString()
            callIamReply(strTvILLCallYouRightBack)

        } else if (v.id == ResourceIds.txtCanTTalkNowCallMeLater) {
            val strTxtCanTTalkNowCallMeLayter: String =
                tvCanTTalkNowCallMeLayter!!.text.toString()
            callIamReply(strTxtCanTTalkNowCallMeLayter)

        } else if (v.id == ResourceIds.txtCustom) {
            val strCustom: String = tvCustom!!.text.toString()
            callIamReply(strCustom)

        }
    }

    /**
     * The reply goes to the first XMPP account. For APP_TYPE_UC the JID local part is the
     * normalized number alone. Otherwise it is AppConfig.VersionCode, then the stored CustomerID,
     * then the normalized number.
     */
    fun callIamReply(strIamReply: String) {
        val prefs = PreferenceStore(
            applicationContext,
            "HYBRID_DIALER"
        );
        val appTypeValue = prefs.getSecureString("APP_TYPE_VALUE", "")
        try {
            val xmppConnectionService = xmppConnectionService
            if (xmppConnectionService != null) {
                // Indexing an empty account list throws, and the catch below absorbs it.
                val account = xmppConnectionService.accounts[0]
                if (account != null) {
                    val contact: Jid
                    if (appTypeValue == "APP_TYPE_UC") {
                        val contactNumberText: String = binding.contactNumber.text.toString()
                        contact = Jid.of(
                            Utils.normalizeNumber(contactNumberText),
                            AppConfig.serviceSuffix,
                            null
                        )
                    } else {
                        val CustomerId = prefs.getSecureString("CustomerID", "")

                        val contactNumberText = binding.contactNumber.text.toString()
                        contact = Jid.of(
                            AppConfig.VersionCode + CustomerId + Utils.normalizeNumber(contactNumberText),
                            AppConfig.serviceSuffix,
                            null
                        )
                    }
                    val conversation = xmppConnectionService.findOrCreateConversation(
                        account,
                        contact,
                        false
                    )


                    // A reply beginning with "Custom" opens the conversation for typing instead of
                    // sending a message.
                    if (StringUtils.startsWith(strIamReply, "Custom", true)) {
                        isTypingMsg = true
                        switchToConversation(conversation)
                    } else {

                        val messageText =
                            ConversationMessage(
                                conversation, strIamReply, 0,
                                2
                            )

                        xmppConnectionService.sendMessage(messageText)
                        xmppConnectionService.updateConversations()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The call is declined after every reply attempt, whether or not a message was sent.
        decline()
    }

    /**
     * A stored contact's password field is used as its phone number. Without a stored entry, the
     * remote SIP username is used.
     */
    fun setUserInformation(mCall: Call?) {
        val db = DatabaseBackend.getInstance(this)
        val entry = db?.getContactNames(mCall?.remoteAddress?.username)
        if (!TextUtils.isEmpty(entry?.password)) {
            val finalNumber = Utils.addPlusPrefix(entry?.password)
            binding.contactNumber.text = finalNumber
            strPhoneNumber = entry?.password.toString()
        } else {
            val finalNumber = Utils.addPlusPrefix(mCall?.remoteAddress?.username)
            binding.contactNumber.text = finalNumber
            strPhoneNumber = mCall?.remoteAddress?.username.toString()
        }

        if (!TextUtils.isEmpty(entry?.username)) {
            binding.contactName.text = entry?.username
            binding.contactNumber.visibility = View.VISIBLE
        } else {
            binding.contactName.text = Utils.addPlusPrefix(strPhoneNumber)
            binding.contactNumber.visibility = View.GONE
        }
    }

    /**
     * Declines with Reason.Busy. The activity finishes only when an incoming call is still found.
     */
    fun decline() {
        val call = findIncomingCall()
        if (call != null) {
            call.decline(Reason.Busy)
            finish()
        }
        Log.e("DECLINEMESSAGE", "DECLINEMESSAGE")
    }
    override fun refreshUiReal() {}

    override fun onBackendConnected() {
        val db = DatabaseBackend.getInstance(this)
        // The avatar lookup uses strPhoneNumber, which is filled by setUserInformation from
        // onResume.
        val contact = db?.getContactByAny(strPhoneNumber)
        val bitmap = Utils.loadContactAvatar(this, contact, xmppConnectionService, false)
        binding.avatar.setImageBitmap(bitmap)
    }

    companion object {
        var instance: IncomingCallActivity? = null

        val isInitiated: Boolean
            get() = instance != null
    }
}
