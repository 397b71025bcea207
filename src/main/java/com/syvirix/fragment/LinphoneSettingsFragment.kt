/*
 * Shows the Linphone settings screen, whose layout SecureFragment inflates from layoutId.
 * onViewCreated then connects that binding to a fragment-scoped SettingsViewModel. Tapping an
 * account opens that account's own settings page.
 */
package com.syvirix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.SettingsBinding3
import app.resources3.Layout
import org.linphone.activities.main.fragments.SecureFragment
import org.linphone.activities.main.settings.SettingListenerStub
import org.linphone.activities.main.settings.viewmodels.SettingsViewModel
import org.linphone.activities.navigateToAccountSettings
import org.linphone.core.tools.Log

class LinphoneSettingsFragment : SecureFragment<SettingsBinding3>() {
    override val layoutId: Int
        get() = Layout.settings_fragment

    private lateinit var viewModel: SettingsViewModel
    companion object {}
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        // Using viewLifecycleOwner rather than the fragment ties binding observers to the view, so
        // they stop when the view is destroyed even though the fragment may still exist.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // This replaces whatever account listener the view model held. Only onAccountClicked is
        // overridden, with the stub supplying the other callbacks, and the identity is logged
        // before navigating.
        viewModel.accountsSettingsListener  = object : SettingListenerStub() {
            override fun onAccountClicked(identity: String) {
                Log.i("[Settings] Navigation to settings for account with identity: $identity")
                navigateToAccountSettings(identity)
            }
        }

    }
}
