/*
 * Shows why the app's data is about to be cleared and, once the user confirms, clears it and
 * restarts the app. onCreate picks a message from the FLUSH_TYPE extra. onClick passes the same
 * flushType to Utils.flushAppData, resets a preference, cancels notifications, finishes every
 * activity in the task and relaunches. Back presses are ignored, so OK is the only way out.
 */
package com.syvirix.activities

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.zalravel.ui.XmppActivity
import com.syvirix.utils.Utils

import app.prefs.PreferenceStore

import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

class FlushDeviceActivity : XmppActivity(), View.OnClickListener {
    private var okButton: Button? = null
    private var loggedInText: TextView? = null
    private var flushType: Int = 0

    /**
     * Relaunches through the package's launch intent with makeRestartActivityTask, which starts it
     * as the root of a cleared task. It then ends the process with exit(0). The package must have
     * a launch intent, or the !! throws.
     */
    fun restartApp(context: Context) {
        val packageManager: PackageManager = context.getPackageManager()
        val intent: Intent? = packageManager.getLaunchIntentForPackage(context.getPackageName())
        val componentName: ComponentName? = intent!!.getComponent()
        val mainIntent: Intent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

    override fun refreshUiReal() {}
    override fun onBackendConnected() {}
    override fun onBackPressed() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.flush_device_activity)

        okButton = findViewById<Button>(ResourceIds.btnOK)
        okButton!!.setOnClickListener(this)

        loggedInText = findViewById<TextView>(ResourceIds.txtUserLoggedIn)
        flushType = intent.getIntExtra("FLUSH_TYPE", 0)

        // Each listed code selects its own message; 0 and any code not listed show
        // lblUserLoggedin.
        when (flushType) {
            0 -> loggedInText!!.setText(StringIds.lblUserLoggedin)

            430 -> loggedInText!!.setText(StringIds.lblNoAccountPurchase)

            1 -> loggedInText!!.setText(StringIds.lblAccessNumberExpired)

            654 -> loggedInText!!.setText(
                StringIds.lbl_AccessNumberHasExpire
            )

            6 -> loggedInText!!.setText(StringIds.lbl_UserExtensionHasBeenChanged)

            660 -> loggedInText!!.setText(
                StringIds.lbl_CustomerHasBeenInactive
            )

            659 -> loggedInText!!.setText(
                getResources().getString(
                    StringIds.lbl_UcServiceNotAllow
                )
            )

            else -> loggedInText!!.setText(StringIds.lblUserLoggedin)
        }
    }

    override fun onClick(view: View) {
        if (view.id == ResourceIds.btnOK) {
            try {
                Utils.flushAppData(this, flushType, true)

                // The flushDeviceCheckInt entry in HYBRID_DIALER is set to -1 after the flush and
                // before the restart.
                PreferenceStore(applicationContext, "HYBRID_DIALER").putInt(
                    "flushDeviceCheckInt", -1
                )

                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager!!.cancelAll()
                finishAffinity()
                restartApp(applicationContext)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
