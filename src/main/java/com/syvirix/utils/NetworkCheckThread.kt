/*
 * Checks on a background thread whether mobile data or Wi-Fi is connected or connecting. When
 * neither is, it posts a non-cancelable dialog to the thread that created the object. The Handler
 * is built during construction, so showNoInternetDialog runs on that thread's Looper rather than
 * inside run.
 */
package com.syvirix.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Handler
import com.syvirix.MyApplication
import app.resources3.StringIds

/**
 * Class to check if network is connected or not
 */
@Suppress("DEPRECATION")
class NetworkCheckThread(contextThread: Context) : Thread() {
    private var context: Context = contextThread
    /**
     * Handler() with no arguments binds to the constructing thread's Looper, so the object must be
     * created on a thread that has one, such as the main thread during a receiver's onReceive.
     */
    private var handler = Handler()

    @SuppressLint("MissingPermission")
    override fun run() {
        // The application context is preferred; the context passed in is used only when it is
        // unavailable.
        val connManager = if(MyApplication.getAppContext() != null) {
           MyApplication.getAppContext()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } else {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        val mData = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // A network that is still connecting counts as connected, so it shows no dialog.
        val isConnected: Boolean = ((mData != null && mData.isConnectedOrConnecting)
                || (mWifi != null && mWifi.isConnectedOrConnecting))
        if (isConnected) {
            LogKt.verbose("Hybrid", "connected$isConnected")
        } else {
            LogKt.verbose("Hybrid", "not connected$isConnected")
            handler.post { showNoInternetDialog() }
        }
    }

    private fun showNoInternetDialog() {
        // Without a current activity, nothing is shown.
        if (MyApplication.getCurrentActivity() != null) {
            val alertDialogBuilder: AlertDialog.Builder? =
                AlertDialog.Builder(MyApplication.getCurrentActivity())
            alertDialogBuilder?.setTitle(
                MyApplication.getCurrentActivity()?.resources?.getString(
                    StringIds.msg_internet_not_connected_message
                )
            )
            alertDialogBuilder?.setMessage(
                MyApplication.getCurrentActivity()?.resources?.getString(
                    StringIds.msg_internet_not_connected_message
                )
            )
            alertDialogBuilder?.setPositiveButton(
                MyApplication.getCurrentActivity()!!.resources.getString(StringIds.ok),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Pressing OK clears the stored current activity, then finishes that activity
                    // with result code 2.
                    val activity = MyApplication.getCurrentActivity() as Activity?
                    MyApplication.setCurrentActivity(null)
                    activity!!.setResult(2)
                    activity.finish()
                })

                ?.setCancelable(false)
                ?.show()
        }
    }
}
