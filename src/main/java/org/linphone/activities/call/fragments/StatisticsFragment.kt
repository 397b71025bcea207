package org.linphone.activities.call.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.StatisticsListFragmentBinding
import app.resources3.Layout
import org.linphone.activities.GenericFragment
import org.linphone.activities.call.viewmodels.StatisticsListViewModel

/** The statistics of the calls in progress (the call screen's side panel). */
class StatisticsFragment : GenericFragment<StatisticsListFragmentBinding>() {
    override val layoutId: Int
        get() = Layout.call_statistics_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(ViewModelProvider(requireActivity()).get(StatisticsListViewModel::class.java))
    }
}
