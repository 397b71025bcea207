/*
 * Builds a plain-text report from a caller's header, the app name and version, and Build fields
 * describing the device. It mails that report through MailSender, with the files directory as the
 * attachment source. sendLogReport is the entry point, and the other two functions supply its
 * text. It returns a localized success or failure string instead of throwing.
 */
package util

import android.content.Context
import android.os.Build
import com.syvirix.utils.AppConfig
import java.io.File
import app.resources3.StringIds

object LogReporter {

    private val NEWLINE = "\n"

    fun getAppVersionInfo(ctx: Context) : String {
        var version = "${ctx.getString(StringIds.app_name)} ${ctx.resources.getString(StringIds.lbl_version)}"

        // If the package lookup fails, the error is printed and only the app name and version
        // label are returned.
        try {
            val pinfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)

            if ( pinfo != null ) {
                // Appended directly after the label. For example, versionName "2.1" and
                // versionCode 45 add "2.1 r45".
                version += pinfo.versionName + " r" + pinfo.versionCode
            }
        } catch ( e: Exception ) {
            e.printStackTrace()
        }

        return version

    }

    /**
     * Each line pairs a Build field name with its value and ends in a newline. The builder is
     * returned unconverted so the caller can append it.
     */
    fun getDeviceInfo() : StringBuilder{
        val deviceInfo = StringBuilder()
        deviceInfo.append("Here are important informations about Device : ").append(NEWLINE)
        deviceInfo.append("android.os.Build.BOARD : ").append(android.os.Build.BOARD).append(NEWLINE)
        deviceInfo.append("android.os.Build.BRAND : ").append(android.os.Build.BRAND).append(NEWLINE)
        deviceInfo.append("android.os.Build.DEVICE : ").append(android.os.Build.DEVICE).append(NEWLINE)
        deviceInfo.append("android.os.Build.ID : ").append(android.os.Build.ID).append(NEWLINE)
        deviceInfo.append("android.os.Build.MODEL : ").append(android.os.Build.MODEL).append(NEWLINE)
        deviceInfo.append("android.os.Build.PRODUCT : ").append(android.os.Build.PRODUCT).append(NEWLINE)
        deviceInfo.append("android.os.Build.CPU_ABI : ").append(android.os.Build.CPU_ABI).append(NEWLINE)
        deviceInfo.append("android.os.Build.VERSION.RELEASE : ").append(Build.VERSION.RELEASE).append(NEWLINE)
        deviceInfo.append("android.os.Build.VERSION.SDK_INT : ").append(Build.VERSION.SDK_INT).append(NEWLINE)

        return deviceInfo

    }

    /**
     * header may be null, and StringBuilder.append(null) writes the text "null".
     */
    fun sendLogReport(header: String?, ctx: Context): String {
        val statusInfo = StringBuilder()
        statusInfo.append(header).append(NEWLINE).append(NEWLINE)
        statusInfo.append(getAppVersionInfo(ctx))
            .append(NEWLINE).append(getDeviceInfo()).append(NEWLINE).append(NEWLINE)

        // Passing the directory makes MailSender attach only a file named appLog.log found
        // directly inside it. When no such file exists, the mail is sent without an attachment.
        val logFileLocation = File(ctx.filesDir.absolutePath)

        try {
            val strSubject = "${ctx.getString(StringIds.app_name)} SIP Log Report"

            MailSender(AppConfig.accountPath, AppConfig.countryPath).sendMail(
                strSubject,
                statusInfo.toString(),
                AppConfig.accountPath,
                AppConfig.accountPath, logFileLocation
            )

        } catch (e: Exception) {

            // sendMail rethrows a MessagingException, so any failed send ends here.
            e.printStackTrace()

            return "" + ctx.getString(StringIds.log_sending_failed)
        }

        return "" + ctx.getString(StringIds.log_sending_success)

    }

}
