package org.linphone.activities.call.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.StatusBinding
import app.resources3.Layout
import com.syvirix.MyApplication
import org.linphone.activities.GenericFragment
import org.linphone.activities.call.CallActivity
import org.linphone.activities.call.viewmodels.StatusViewModel

/**
 * The call screen's status bar: registration (a tap registers again), call quality (a tap shows
 * the statistics) and encryption.
 */
class StatusFragment : GenericFragment<StatusBinding>() {
    override val layoutId: Int
        get() = Layout.call_status_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setStatusViewModel(ViewModelProvider(this).get(StatusViewModel::class.java))
        binding.setPrimaryClickListener(View.OnClickListener {
            (activity as? CallActivity)?.toggleStatistics()
        })
        binding.setSecondaryClickListener(View.OnClickListener {
            MyApplication.coreContext.core.refreshRegisters()
        })
    }
}
