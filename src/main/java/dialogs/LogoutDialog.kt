package dialogs

import android.app.Activity
import android.app.AlertDialog
import app.resources3.StringIds
import com.syvirix.activities.ActivitySettingMVVM
import com.syvirix.utils.Utils

/**
 * Asks before logging out. On confirmation the account's data is wiped as the account removal does
 * (SIP accounts, preferences, call log, chat connection, files) and then [callback] is told, which
 * restarts the app at the splash screen, so it routes to login.
 */
class LogoutDialog(
    private val activity: Activity,
    private val callback: ActivitySettingMVVM.LogoutCallback
) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(StringIds.lblLogout)
            .setMessage(StringIds.lbl_areusure)
            .setNegativeButton(StringIds.lbl_cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(StringIds.lblLogout) { dialog, _ ->
                dialog.dismiss()
                logout()
            }
            .show()
    }

    private fun logout() {
        Utils.flushAppData(activity, 0, false)
        callback.onComplete()
    }
}
