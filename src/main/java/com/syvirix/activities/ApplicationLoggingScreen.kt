/*
 * Lets the user turn verbose logging on or off, upload the log, and delete it. The on/off state is
 * the Push boolean in the HYBRID_DIALER preference store, and each change to it is copied into
 * MyApplication's log config. The send and clear actions reread that flag on every tap and, while
 * it is off, only show a message. Sending starts LogSendingService only when a network is
 * available. Clearing deletes appLog.log from the app's files directory.
 */
package com.syvirix.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.prefs.PreferenceStore

import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.services.LogSendingService
import com.syvirix.utils.AppLogger
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import resources.R

import java.io.File

class ApplicationLoggingScreen : XmppActivity() {
    /**
     * Created in onCreate before any listener is attached, so the !! uses in the listeners rely on
     * onCreate having run first.
     */
    private var prefs: PreferenceStore? = null
    private var toggleImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.applicationloggin)
        prefs = PreferenceStore(this, "HYBRID_DIALER")
        val txtSend = findViewById<TextView>(R.id.txtsend)
        val txtClear = findViewById<TextView>(R.id.txtclear)
        toggleImage = findViewById<ImageView>(R.id.imgOnOff)
        setupToolbar()
        val font = FontUtils.createTypeface(this, "fonts/app-icon-font.ttf")
        FontUtils.applyTypeface(findViewById(R.id.txtVerboseIcon), font)
        FontUtils.applyTypeface(findViewById(R.id.txtsendIcon), font)
        FontUtils.applyTypeface(findViewById(R.id.txtclearIcon), font)

        // The first icon reflects the stored flag, which counts as off when it has never been set.
        val check = prefs!!.getBoolean("Push", false)
        if (check) {
            toggleImage!!.setImageResource(R.drawable.on)
        } else {
            toggleImage!!.setImageResource(R.drawable.off)
        }
        // Each tap rereads the stored flag instead of trusting the icon. It then stores the
        // inverse, passes the same value to the log config, and swaps the icon, so a stored false
        // becomes true and shows the on image.
        toggleImage!!.setOnClickListener {
            val check = prefs!!.getBoolean("Push", false)
            if (check) {
                prefs!!.putBoolean("Push", !check)
                MyApplication.getLogConfig().setDebugLogs(!check)
                toggleImage!!.setImageResource(R.drawable.off)
            } else {
                prefs!!.putBoolean("Push", !check)
                MyApplication.getLogConfig().setDebugLogs(!check)
                toggleImage!!.setImageResource(R.drawable.on)
            }
        }

        // The network check comes before the logging check, so an offline user sees the connection
        // message even while logging is off.
        txtSend.setOnClickListener {
            if (Utils.isNetworkAvailable()) {
                val check = prefs!!.getBoolean("Push", false)
                if (check) {
                    val logSending = Intent(this@ApplicationLoggingScreen, LogSendingService::class.java)
                    startService(logSending)
                } else {
                    MyApplication.showMessageById(applicationContext, R.string.strPleaseEnableVerboseLogging)
                }
            } else {
                MyApplication.showMessageById(this@ApplicationLoggingScreen, R.string.msg_internet_not_connected_message)
            }
        }
        // The file is deleted only while logging is enabled, and the cleared message appears
        // whether or not a file was found.
        txtClear.setOnClickListener {
            val check = prefs!!.getBoolean("Push", false)
            if (check) {
                deleteLogFile()
                MyApplication.showMessageById(applicationContext, R.string.strLogCleared)
            } else {
                MyApplication.showMessageById(applicationContext, R.string.strPleaseEnableVerboseLogging)
            }
        }
    }

    override fun onBackendConnected() {

    }

    /**
     * Scans only the top level of filesDir for a regular file named exactly appLog.log.
     * Subdirectories are skipped, and a log line is written only when a matching file was found.
     */
    private fun deleteLogFile() {
        val filePath = File(this.filesDir.absolutePath)
        if (filePath.exists()) {
            if (filePath.isDirectory()) {
                var files = filePath.listFiles()
                for (file in files) {
                    if (!file.isDirectory()) {
                        if (file.name.equals("appLog.log")) {
                            file.delete()
                            AppLogger.log("Delete File", "Directory is Deleted")
                        }
                    }
                }
            } else {
                AppLogger.log("Delete File", "Directory not find")
            }
        }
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
            titleText.text = resources.getString(R.string.side_user_application_logging)
        }
        // Up closes this screen directly, with no other handling.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun refreshUiReal() {

    }

}
