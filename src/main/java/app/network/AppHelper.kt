/*
 * Groups string helpers for the network layer: Base64 encoding and decoding in UTF-8, a SHA-1 then
 * MD5 hash through HashHelper, a device identifier lookup, mapping of throwables to configured
 * messages, and removing plus signs from phone numbers. The methods share no state. Base64,
 * hashing and device-id failures are caught and replaced by a fallback value: an empty string,
 * null, the unfiltered encoding, or ANDROID_ID.
 */
package app.network

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import config.AppConfig
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException

class AppHelper {

    fun base64Decode(data: String?): String{

        return try {
            // Base64.DEFAULT accepts input broken over several lines; input that fails to decode
            // lands in the catch and yields an empty string.
            val decoded = Base64.decode(data, Base64.DEFAULT)
            String(decoded, StandardCharsets.UTF_8)
        } catch (oom: Exception) {
            oom.printStackTrace()
            ""
        }

    }


   fun base64Encode(strData: String): String {
        var preEditDeDup = ""
        val result: String = try {
            val data = strData.toByteArray(StandardCharsets.UTF_8)
            preEditDeDup = Base64.encodeToString(data, Base64.DEFAULT)


            // Base64.DEFAULT wraps output every 76 characters and ends it with a newline, so
            // dropping whitespace leaves one unbroken line.
            val buffer = StringBuilder()
            for (c in preEditDeDup) {
                if (!c.isWhitespace()) {
                    buffer.append(c)
                }
            }



            buffer.toString()
        } catch (oom: Exception) {
            oom.printStackTrace()
            // If encoding succeeded but filtering failed, the wrapped encoding is returned; if the
            // byte conversion failed, this is still the empty string.
            preEditDeDup
        }
        return result
    }


    fun doubleHash (text:String?):String? {
        val hasher = HashHelper()
        return try {
            // A null text makes text!! throw, and the last catch turns that into a null result.
            val sha1 = hasher.sha1(text!!)
            hasher.md5(sha1)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        } catch (e2: Exception) {
            e2.printStackTrace()
            null
        }
    }


    fun getDeviceId(context: Context): String? {
        return try {
            // From Android Q the ANDROID_ID is used; before that the TelephonyManager device id is
            // preferred, with ANDROID_ID used when it is null or when reading it throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) else {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (tm.deviceId != null) tm.deviceId else Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
        } catch (e: Exception) {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }


    fun errorMessageFor(e: Throwable?): String {
        // SocketTimeoutException must be checked before IOException because it is a subtype of it;
        // any other throwable, null included, gets the generic message.
        return when (e) {
            is SocketTimeoutException -> AppConfig.TIMEOUT_MESSAGE
            is IOException -> AppConfig.NETWORK_MESSAGE
            is Exception -> AppConfig.GENERIC_MESSAGE
            else -> AppConfig.GENERIC_MESSAGE
        }
    }


    fun normalizeMobileNo(mobileNo: String): String {
        //remove every + sign
       return if (mobileNo.isNotEmpty()){
            mobileNo.replace("+","")
        }else{
           mobileNo
        }
    }
}
