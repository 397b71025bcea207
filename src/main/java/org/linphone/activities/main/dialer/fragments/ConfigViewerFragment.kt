/*
 * Shows the text held by ConfigFileViewModel in a fragment whose binding gets back and save
 * listeners. Back navigates up through the NavController, and save shares the text as plain text
 * through a system chooser. Whether the screen is secure comes from the fragment's "Secure"
 * argument.
 */
package org.linphone.activities.main.dialer.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ConfigFileBinding
import org.linphone.activities.main.dialer.viewmodels.ConfigFileViewModel
import org.linphone.activities.main.fragments.SecureFragment
import org.linphone.core.tools.Log
import app.resources3.Layout
import app.resources3.StringIds

class ConfigViewerFragment : SecureFragment<ConfigFileBinding>() {
    private lateinit var viewModel: ConfigFileViewModel

    override val layoutId: Int
        get() = Layout.file_config_viewer_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(ConfigFileViewModel::class.java)
        binding.viewModel = viewModel

        // When there are no arguments or no "Secure" key, false is passed to setSecure.
        setSecure(arguments?.getBoolean("Secure") ?: false)

        binding.backListener =
            View.OnClickListener { NavHostFragment.findNavController(this).navigateUp() }

        binding.saveListener = View.OnClickListener { shareConfig() }
    }

    private fun shareConfig() {
        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        // A null LiveData value is shared as an empty string.
        sendIntent.putExtra(Intent.EXTRA_TEXT, viewModel.text.value ?: "")
        sendIntent.setType("text/plain")
        // If no activity can handle the chooser, the ActivityNotFoundException is only logged and
        // the fragment stays open; the chooser title is the app name.
        try {
            startActivity(Intent.createChooser(sendIntent, getString(StringIds.app_name)))
        } catch (e: ActivityNotFoundException) {
            Log.e(e)
        }
    }
}
