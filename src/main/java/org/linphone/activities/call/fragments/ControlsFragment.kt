package org.linphone.activities.call.fragments

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.CallControlsBinding6
import app.resources3.Layout
import com.syvirix.utils.Utils
import org.linphone.activities.GenericFragment
import org.linphone.activities.call.viewmodels.CallsViewModel
import org.linphone.activities.call.viewmodels.ConferenceViewModel
import org.linphone.activities.call.viewmodels.ControlsViewModel

/**
 * The in-call controls (hang up, mute, speaker, numpad, pause, add call, transfer, conference)
 * with the current call's remote party and timer. Shares the call screen's view models.
 */
class ControlsFragment : GenericFragment<CallControlsBinding6>() {
    override val layoutId: Int
        get() = Layout.call_controls_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val provider = ViewModelProvider(requireActivity())
        val callsViewModel = provider.get(CallsViewModel::class.java)
        val controlsViewModel = provider.get(ControlsViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setControlsViewModel(controlsViewModel)
        binding.setCallsViewModel(callsViewModel)
        binding.setConferenceViewModel(provider.get(ConferenceViewModel::class.java))

        // The numpad glyph shows the numpad's state (the binding selects it); a tap on it toggles
        // the numpad, which sends DTMF while shown.
        binding.hangupIcon.setOnClickListener { controlsViewModel.toggleNumpadVisibility() }
        controlsViewModel.numpadVisibility.observe(viewLifecycleOwner) { visible ->
            binding.dialpadLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }

        callsViewModel.currentCallViewModel.observe(viewLifecycleOwner) { callViewModel ->
            if (callViewModel == null) {
                binding.callTimer.stop()
                return@observe
            }
            val call = callViewModel.call
            binding.nameText.text = Utils.addPlusPrefix(call.remoteAddress.username)
            binding.callTimer.base = SystemClock.elapsedRealtime() - call.duration * 1000L
            binding.callTimer.start()
        }
    }
}
