package org.linphone.activities.call

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.CallControlsBinding2
import app.resources3.Layout
import com.syvirix.MyApplication
import com.zalravel.utils.CallService
import org.linphone.activities.call.fragments.ControlsFragment
import org.linphone.activities.call.fragments.StatisticsFragment
import org.linphone.activities.call.fragments.StatusFragment
import org.linphone.activities.call.viewmodels.CallsViewModel
import org.linphone.activities.call.viewmodels.ControlsFadingViewModel
import org.linphone.activities.call.viewmodels.ControlsViewModel
import org.linphone.compatibility.Compatibility
import org.linphone.core.tools.Log

/**
 * The in-call screen: the status bar, the controls of the current call (hang up, mute, speaker,
 * numpad, pause, add call, transfer, conference) and the paused calls. It closes when no call is
 * left.
 */
class CallActivity : ProximitySensorActivity() {
    private lateinit var binding: CallControlsBinding2
    private lateinit var fadingViewModel: ControlsFadingViewModel
    private lateinit var controlsViewModel: ControlsViewModel
    private lateinit var callsViewModel: CallsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        Compatibility.setShowWhenLocked(this, true)
        Log.i("[Call Activity] Opened from ${intent.getStringExtra("POSITION")}")

        binding = DataBindingUtil.setContentView(this, Layout.call_activity)
        binding.lifecycleOwner = this

        val provider = ViewModelProvider(this)
        fadingViewModel = provider.get(ControlsFadingViewModel::class.java)
        controlsViewModel = provider.get(ControlsViewModel::class.java)
        callsViewModel = provider.get(CallsViewModel::class.java)
        binding.setModel(fadingViewModel)
        binding.setTouchListener(View.OnTouchListener { _, _ ->
            fadingViewModel.showMomentarily()
            false
        })

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.callControlsFragment.id, ControlsFragment())
                .replace(binding.statusFragment.id, StatusFragment())
                .replace(binding.statsFragment.id, StatisticsFragment())
                .commitNow()
        }
        binding.sideMenuContent.visibility = View.GONE
        // the call's ongoing notification (back to this screen) while the screen is there
        Compatibility.startForegroundService(this, Intent(this, CallService::class.java))

        callsViewModel.noActiveCall.observe(this) { noCall ->
            if (noCall) {
                Log.i("[Call Activity] No call left, finish activity")
                finish()
            }
        }
        controlsViewModel.isSpeakerSelected.observe(this) { speaker ->
            enableProximitySensor(!speaker)
        }
        controlsViewModel.askPermissionEvent.observe(this) {
            it.consume { permission -> requestPermissions(arrayOf(permission), 0) }
        }
    }

    override fun onResume() {
        super.onResume()
        instance = this
        if (MyApplication.coreContext.core.callsNb == 0) {
            Log.w("[Call Activity] No call, finish activity")
            finish()
        }
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        stopService(Intent(this, CallService::class.java))
        super.onDestroy()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        fadingViewModel.setPictureInPicture(isInPictureInPictureMode)
    }

    /** Shows or hides the side panel with the call statistics. */
    fun toggleStatistics() {
        binding.sideMenuContent.visibility =
            if (binding.sideMenuContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** A call came in while this screen is up: the incoming call screen goes on top. */
    fun startIncomingCallActivity() {
        startActivity(Intent(this, IncomingCallActivity::class.java))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        for ((i, permission) in permissions.withIndex()) {
            if (grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED) continue
            when (permission) {
                Manifest.permission.RECORD_AUDIO -> controlsViewModel.updateMuteMicState()
                Manifest.permission.CAMERA -> MyApplication.coreContext.core.reloadVideoDevices()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun refreshUiReal() {
        // The paused calls' rows read the contacts' avatars from the XMPP service when bound.
        callsViewModel.pausedCalls.value = callsViewModel.pausedCalls.value
    }

    override fun onBackendConnected() {
        refreshUiReal()
    }

    companion object {
        /** The in-call screen while it exists (between onCreate and onDestroy). */
        @get:JvmName("currentInstance")
        var instance: CallActivity? = null
            private set

        fun getInstance(): CallActivity? = instance

        fun isInitiated(): Boolean = instance != null
    }
}
