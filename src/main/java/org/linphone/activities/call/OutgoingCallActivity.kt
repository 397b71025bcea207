/*
 * Shows the screen for an outgoing call while it is still being set up, then hands off or closes.
 * onCreate finds a call in an outgoing state, binds it to a CallViewModel and a ControlsViewModel,
 * observes their events, asks for missing microphone or camera permissions and builds a core
 * listener. onResume registers that listener, picks the call to track in mCall, and passes control
 * to the in-call screen if a call is already streaming; onPause removes the listener again. The
 * listener updates the status label, shows error toasts and finishes the activity when the tracked
 * call connects or ends, or when no calls remain. A button slides a numpad container in and out.
 */
package org.linphone.activities.call

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.CallBinding
import app.prefs.PreferenceStore
import app.resources3.ColorResourceIds
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.StringIds
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome
import com.syvirix.MyApplication
import com.syvirix.utils.LoggerWrapper
import com.syvirix.utils.Utils
import org.linphone.activities.call.viewmodels.CallViewModel
import org.linphone.activities.call.viewmodels.CallViewModelFactory
import org.linphone.activities.call.viewmodels.ControlsViewModel
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Reason
import org.linphone.core.tools.Log
import org.linphone.mediastream.Version
import org.linphone.utils.LinphoneManager
import org.linphone.utils.PermissionHelper

class OutgoingCallActivity : ProximitySensorActivity() {
    private lateinit var binding: CallBinding
    private lateinit var viewModel: CallViewModel
    private lateinit var controlsViewModel: ControlsViewModel
    /**
     * Call whose events the listener acts on, compared by identity (===); reset and chosen again
     * on every onResume.
     */
    private var mCall: Call? = null
    /**
     * Created in onCreate, added to the core in onResume, removed in onPause and dropped in
     * onDestroy.
     */
    private var mListener: CoreListenerStub? = null
    /**
     * Number shown for the remote party, filled by setUserInformation and used by
     * onBackendConnected for the avatar lookup.
     */
    private var strPhoneNumber : String = ""

    /**
     * Collects every missing permission and asks for all of them in one request with code 0, the
     * code onRequestPermissionsResult matches.
     */
    @TargetApi(23)
    private fun checkPermissions() {
        val permissionsList = arrayListOf<String>()
        val permissionHelper = PermissionHelper.get()

        if (!permissionHelper.hasRecordAudioPermission()) {
            Log.i("[Outgoing Call Activity] Asking for RECORD_AUDIO permission")
            LoggerWrapper.logDebug("[OutgoingCallActivity] Asking for RECORD_AUDIO permission")
            permissionsList.add(Manifest.permission.RECORD_AUDIO)
        }

        // The camera is only asked for when the call's current parameters have video enabled.
        if (viewModel.call.currentParams.isVideoEnabled) {
            if (!permissionHelper.hasCameraPermission()) {
                Log.i("[Outgoing Call Activity] Asking for CAMERA permission")
                LoggerWrapper.logDebug("[OutgoingCallActivity] Asking for CAMERA permission")
                permissionsList.add(Manifest.permission.CAMERA)
            }
        }

        // With everything already granted no system dialog is shown.
        if (permissionsList.isNotEmpty()) {
            requestPermissions(permissionsList.toTypedArray(), 0)
        }
    }

    /**
     * Terminates the tracked call if there is one and closes the screen; the listener uses it when
     * the call ends as declined.
     */
    private fun decline() {
        mCall?.terminate()
        finish()
    }
    /**
     * Returns the first call in the core's list that is in OutgoingInit, OutgoingProgress or
     * OutgoingRinging, or null if none is. OutgoingEarlyMedia does not match here, unlike the loop
     * in onResume.
     */
    private fun findOutgoingCall(): Call? {
        val core = MyApplication.coreContext.core
        for (call in core.calls) {
            if (call.state == Call.State.OutgoingInit || call.state == Call.State.OutgoingProgress || call.state == Call.State.OutgoingRinging) {
                return call
            }
        }
        return null
    }
    /**
     * Acts only while the numpad is visible: resets the button colours and starts the slide down,
     * whose end callback sets the container to GONE.
     */
    private fun hideNumpad() {
        if (binding.container3 == null) {
            return
        }
        if (binding.container3.visibility == View.VISIBLE) {
            binding.icon1.setTextColor(
                ContextCompat.getColor(
                    this, ColorResourceIds.call_actions_default)
            )
            binding.icon1.setBackgroundResource(DrawableResources.circle_callbg)
            slideToDown()
        }
    }
    override fun refreshUiReal() {

    }
    /**
     * Toggles the numpad: hides it when visible, otherwise highlights the button and slides the
     * container up.
     */
    private fun hideOrDisplayNumpad() {
        if (binding.container3 == null) {
            return
        }
        if (binding.container3.visibility == View.VISIBLE) {
            hideNumpad()
        } else {
            binding.icon1.setTextColor(
                ContextCompat.getColor(
                    this, ColorResourceIds.call_actions_on)
            )
            binding.icon1.setBackgroundResource(DrawableResources.circle_white)
            // The container is made visible before the animation starts so the slide-in can be
            // seen.
            binding.container3.visibility = View.VISIBLE
            slideToAbove()
        }
    }

    /**
     * Looks up the contact by strPhoneNumber and sets its avatar; if this runs before
     * setUserInformation, the lookup uses the field's initial value.
     */
    override fun onBackendConnected() {
        val db = DatabaseBackend.getInstance(this)
        val contact = db?.getContactByAny(strPhoneNumber)
        binding.avatar.setImageBitmap(Utils.loadContactAvatar(this, contact,xmppConnectionService,false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, Layout.call_outgoing_activity) as CallBinding
        // Lets LiveData bound in the layout update the views while this activity is alive.
        binding.setLifecycleOwner(this)

        LoggerWrapper("OutgoingCallActivity")

        val call = findOutgoingCall()
        if (call == null) {
            Log.e("[Outgoing Call Activity] Couldn't find call in state Outgoing")
            LoggerWrapper.logError("[OutgoingCallActivity] Couldn't find call in state Outgoing")

            // With no outgoing call, a task root opens SipHome in a new task so the user is not
            // left with an empty task; otherwise the activity just finishes. Either way the return
            // skips the view model setup.
            if (isTaskRoot) {
                val intent = Intent()
                intent.setClass(this, SipHome::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                finish()
            }
            return
        }

        // The factory passes the found call into the CallViewModel.
        viewModel = ViewModelProvider(this, CallViewModelFactory(call)).get(CallViewModel::class.java)
        binding.setCallViewModel(viewModel)

        controlsViewModel = ViewModelProvider(this).get(ControlsViewModel::class.java)
        binding.setControlsViewModel(controlsViewModel)

        // Both call-ended and call-connected events close this screen.
        viewModel.callEndedEvent.observe(this) {
            it.consume {
                Log.i("[Outgoing Call Activity] Call ended, finish activity")
                LoggerWrapper.logDebug("[OutgoingCallActivity] Call ended, finish activity")
                finish()
            }
        }

        viewModel.callConnectedEvent.observe(this) {
            it.consume {
                Log.i("[Outgoing Call Activity] Call connected, finish activity")
                LoggerWrapper.logDebug("[OutgoingCallActivity] Call connected, finish activity")
                finish()
            }
        }

        // The proximity sensor runs only while the speaker is not selected, e.g. speaker true
        // gives enableProximitySensor(false).
        controlsViewModel.isSpeakerSelected.observe(this) {
            enableProximitySensor(!it)
        }

        // Permission requests from the controls use the same code 0, so their results go through
        // the same handler.
        controlsViewModel.askPermissionEvent.observe(this) {
            it.consume { permission ->
                requestPermissions(arrayOf(permission), 0)
            }
        }

        // Runtime permissions exist from API 23 on, matching @TargetApi(23) on checkPermissions.
        if (Version.sdkAboveOrEqual(23)) {
            checkPermissions()
        }

        mListener = object : CoreListenerStub() {
            override fun onCallStateChanged(
                core: Core,
                call: Call,
                state: Call.State,
                message: String
            ) {
                // Only the tracked call reaching Connected opens the in-call screen; the return
                // skips the finish checks below. The label branches that follow react to any call
                // the core reports.
                if (call === mCall && Call.State.Connected == state) {
                    binding.displayName.setText(StringIds.call_state_connected)
                    LinphoneManager.startIncallActivity(mCall, "CallOutgoingActivity")
                    finish()
                    return
                } else if (state == Call.State.OutgoingInit || state == Call.State.OutgoingProgress) {
                    binding.displayName.setText(StringIds.call_state_calling)
                } else if (state == Call.State.OutgoingRinging) {
                    binding.displayName.setText(StringIds.call_state_early)
                } else if (state == Call.State.OutgoingEarlyMedia) {
                    // In early media the status text is cleared.
                    binding.displayName.text = ""
                } else if (state == Call.State.Error) {
                    // The toast text depends on the error reason; an unknown reason appends the
                    // core's message.
                    if (call.errorInfo.reason == Reason.Declined) {
                        Toast.makeText(this@OutgoingCallActivity,
                            getString(StringIds.error_call_declined), Toast.LENGTH_SHORT).show()
                    } else if (call.errorInfo.reason == Reason.NotFound) {
                        Toast.makeText(this@OutgoingCallActivity,
                            getString(StringIds.error_user_not_found), Toast.LENGTH_SHORT).show()
                    } else if (call.errorInfo.reason == Reason.NotAcceptable) {
                        Toast.makeText(this@OutgoingCallActivity,
                            getString(StringIds.error_incompatible_media), Toast.LENGTH_SHORT).show()
                    } else if (call.errorInfo.reason == Reason.Busy) {
                        Toast.makeText(this@OutgoingCallActivity,
                            getString(StringIds.error_user_busy), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@OutgoingCallActivity,
                            getString(StringIds.error_unknown) + " - " + message, Toast.LENGTH_SHORT).show()
                    }
                } else if (state == Call.State.End) {
                    binding.displayName.setText(StringIds.call_state_disconnected)
                    // A tracked call that ends as declined shows a toast and goes through decline.
                    if (call === mCall && call.errorInfo.reason == Reason.Declined) {
                        Toast.makeText(this@OutgoingCallActivity,
                            getString(StringIds.error_call_declined) + " - " + message, Toast.LENGTH_SHORT).show()
                        decline()
                    }
                }
                // The tracked call ending or being released closes the screen.
                if (call === mCall && (state == Call.State.End || state == Call.State.Released)) {
                    finish()
                }
                // Closes the screen once the core has no calls left, even if the ended call was
                // not the tracked one.
                if (core.callsNb == 0) {
                    finish()
                }
            }
        }
        // The numpad button toggles the numpad container.
        binding.icon1.setOnClickListener(View.OnClickListener { hideOrDisplayNumpad() })
    }

    override fun onDestroy() {
        // Dropping the reference here relies on onPause having removed the listener from the core
        // already.
        mListener = null
        super.onDestroy()
    }

    override fun onPause() {
        // Removed on pause and added again in onResume, so the listener only runs while the screen
        // is in the foreground.
        MyApplication.coreContext.core.removeListener(mListener)
        super.onPause()
    }

    /**
     * Handles request code 0 one permission at a time, pairing each entry with grantResults at the
     * same index. A granted microphone refreshes the mute state and a granted camera reloads the
     * video devices. A refusal opens a rationale dialog for that permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 0) {
            for (i in permissions.indices) {
                val permission = permissions[i]
                if (permission == Manifest.permission.RECORD_AUDIO) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.i("[Outgoing Call Activity] RECORD_AUDIO permission has been granted")
                        LoggerWrapper.logDebug("[OutgoingCallActivity] RECORD_AUDIO permission has been granted")
                        controlsViewModel.updateMuteMicState()
                    } else { (MyApplication()).showRationaleDialog(this,
                        resources.getString(StringIds.lbl_permission_alert),
                        resources.getString(StringIds.lbl_app_requires_access_to_your_microphone),
                        packageName,
                        Manifest.permission.RECORD_AUDIO)
                    }
                } else if (permission == Manifest.permission.CAMERA) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.i("[Outgoing Call Activity] CAMERA permission has been granted")
                        LoggerWrapper.logDebug("[OutgoingCallActivity] CAMERA permission has been granted")
                        MyApplication.coreContext.core.reloadVideoDevices()
                    } else { (MyApplication()).showRationaleDialog(this,
                        resources.getString(StringIds.lbl_permission_alert),
                        resources.getString(StringIds.lbl_app_requires_access_to_your_camera),
                        packageName,
                        Manifest.permission.CAMERA)
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // The listener is registered before mCall is chosen again below.
        val app = MyApplication.coreContext
        app.core?.addListener(mListener)
        mCall = null

        var call = findOutgoingCall()
        if (call == null) {
            Log.e("[Outgoing Call Activity] Couldn't find call in state Outgoing")
            LoggerWrapper.logError("[OutgoingCallActivity] Couldn't find call in state Outgoing")
            // finish() does not return here, so the loop below still runs and may start the
            // in-call screen.
            finish()
        }
        mCall = call


        // The order of core.calls decides the outcome. The first call in any outgoing state, early
        // media included, becomes mCall. If a StreamsRunning call comes first, control passes to
        // the in-call screen. E.g. [StreamsRunning, OutgoingRinging] hands off, while
        // [OutgoingRinging, StreamsRunning] tracks the ringing call.
        for (aCall in MyApplication.coreContext.core.calls) {
            val cstate = aCall.state
            if (Call.State.OutgoingInit == cstate || Call.State.OutgoingProgress == cstate || Call.State.OutgoingRinging == cstate || Call.State.OutgoingEarlyMedia == cstate) {
                mCall = aCall
                break
            } else if (Call.State.StreamsRunning == cstate) {
                LinphoneManager.startIncallActivity(aCall, "CallOutgoingActivity")
                finish()
                return
            }
        }
        if (mCall == null) {
            Log.e("[Call Outgoing Activity] Couldn't find outgoing call")
            LoggerWrapper.logError("[OutgoingCallActivity] Couldn't find outgoing call")
            finish()
            return
        }

        // Display details come from the call found by findOutgoingCall, so they are not set when
        // only an early-media call matched.
        if (call != null) {
            setUserInformation(call)
        }

    }
    /**
     * Fills the name and number views for the call's remote username. If it matches the stored
     * feature code, ignoring case, the voicemail label is shown and the scrolling name is hidden.
     * Otherwise the contact's password field gives the number, falling back to the username, and
     * the contact's username field is used as the label. Without a name, the number goes in the
     * label and the scrolling name is hidden.
     */
    fun setUserInformation(call: Call?) {
        val db = DatabaseBackend.getInstance(this)
            val remoteAddress = call?.remoteAddress
            val preferences = PreferenceStore(this, "HYBRID_DIALER")
            val affixStrip: String = preferences.getSecureString("FEATURECODEVOICE", "")
            // An empty stored feature code never matches, so every call takes the contact lookup
            // path.
            if (!TextUtils.isEmpty(affixStrip) && remoteAddress?.username.equals(affixStrip, true)) {
                binding.addressLabel.setText(StringIds.strIsVoiceMailCheck)
                binding.scrollingName.text = ""
                binding.scrollingName.visibility = View.GONE
            }else{
                val contactData = db?.getContactNames(remoteAddress?.username)
                if (!TextUtils.isEmpty(contactData?.password)) {
                    val strAffixstrippedPhoneNumber: String? = Utils.addPlusPrefix(contactData?.password)
                    binding.scrollingName.text = strAffixstrippedPhoneNumber
                    strPhoneNumber = contactData?.password.toString()
                } else {
                    val strAffixstrippedPhoneNumber: String? = Utils.addPlusPrefix(remoteAddress?.username)
                    binding.scrollingName.text = strAffixstrippedPhoneNumber
                    // With a null username, toString() stores the text "null".
                    strPhoneNumber = remoteAddress?.username.toString()
                }
                if (!TextUtils.isEmpty(contactData?.username)) {
                    binding.addressLabel.text = contactData?.username
                    binding.scrollingName.visibility = View.VISIBLE
                } else {
                    val strAffixstrippedPhoneNumber: String? = Utils.addPlusPrefix(strPhoneNumber)
                    binding.addressLabel.text = strAffixstrippedPhoneNumber
                    binding.scrollingName.visibility = View.GONE
                }
            }

    }  fun slideToAbove() {
        // Slides the numpad from three of its own heights below into place over 500 ms, then
        // clears the animation.
        val slide: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 3.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        slide.setDuration(500)
        binding.container3.startAnimation(slide)
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                binding.container3.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }
    /**
     * Slides the numpad from its place to three heights down over 500 ms.
     */
    fun slideToDown() {
        val slide: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 3.0f)
        slide.setDuration(500)
        binding.container3.startAnimation(slide)
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                binding.container3.clearAnimation()
                // Without GONE the container would snap back into view once the animation is
                // cleared.
                binding.container3.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

}
