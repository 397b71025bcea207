/*
 * Shows the installed app's version name and version code on a single line, under a toolbar whose
 * title the caller supplies through the Header extra. The up arrow follows the normal back
 * handling.
 */
package com.syvirix.activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zalravel.ui.XmppActivity
import resources.R

class AppInfoActivity : XmppActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_info)
        setupToolbar()
        val appVersion = findViewById<TextView>(R.id.txtAppVersion)
        val txtBuild = findViewById<TextView>(R.id.txtBuildDesc)
        // The build row stays hidden; the build number is shown inside the version text instead.
        txtBuild.visibility = View.GONE
        try {
            // Reads this app's own package info with no flags. For example, version name 2.1 and
            // code 45 produce the lblVersion text, 2.1, the lblBuild text and 45, joined by
            // spaces.
            val info = packageManager.getPackageInfo(
                packageName,
                0
            )
            val version = info.versionName
            val build = info.versionCode
            val appVer = resources.getString(R.string.lblVersion) + " " + version + " " +
                    resources.getString(R.string.lblBuild) + " " + build
            appVersion.text = appVer
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackendConnected() {

    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val titleText = toolbar.findViewById<TextView>(R.id.toolBarTitle)
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setDisplayShowTitleEnabled(false)
            // A missing Header extra gives null, which the title view shows as empty text.
            titleText.text = intent.getStringExtra("Header")

        }
        // Up follows the same path as the system back button.
        toolbar.setNavigationOnClickListener { v -> onBackPressed() }
    }

    override fun refreshUiReal() {

    }
}
