/*
 * Hosts a settings screen by inflating its layout through data binding. The backend-connection and
 * UI-refresh callbacks that the base class requires are left empty here.
 */
package com.syvirix.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.MainLayoutBinding
import org.linphone.activities.GenericActivity
import app.resources3.Layout

class LinphoneSettingActivity : GenericActivity() {
    private lateinit var binding: MainLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, Layout.linphon_setting_activity)
    }

    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }
}
