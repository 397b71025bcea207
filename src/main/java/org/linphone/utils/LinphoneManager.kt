/*
 * Places outgoing SIP calls through the app's shared Linphone core and opens the call screens.
 * newOutgoingCall turns a dialed string into an Address, drops self-calls, checks that the network
 * is reachable, chooses audio or video, and hands off to inviteAddress. inviteAddress builds the
 * CallParams from the bandwidth profile, then adds the low-bandwidth flag, a token header, a
 * recording path and optional ZRTP before inviting. The activity starters share the context
 * property, which takes the first live screen or the core service. The only instance method,
 * destroy, stops the core context.
 */
package org.linphone.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.widget.Toast
import app.resources3.StringIds
import com.zalravel.ui.SipHome
import com.syvirix.MyApplication
import com.syvirix.utils.Utils
import org.linphone.activities.call.CallActivity
import org.linphone.activities.call.IncomingCallActivity
import org.linphone.activities.call.OutgoingCallActivity
import org.linphone.core.Address
import org.linphone.core.Call
import org.linphone.core.CallParams
import org.linphone.core.CoreService
import org.linphone.core.MediaEncryption
import org.linphone.core.ProxyConfig
import org.linphone.core.tools.Log
import org.linphone.mediastream.Version
import java.io.File

class LinphoneManager {


    /**
     * Synchronized with destroyManager on the same instance, so concurrent destroy calls stop the
     * core context one at a time.
     */
    @Synchronized
    fun destroy() {
        destroyManager()
    }

    @Synchronized
    private fun destroyManager() {
        Log.w("[Manager] Destroying Manager")
        MyApplication.coreContext.stop()
    }

    companion object {

        private const val HIGH_RESOLUTION = 0
        private const val LOW_RESOLUTION = 1
        private const val LOW_BANDWIDTH = 2
        /**
         * Fixed at HIGH_RESOLUTION, so isVideoPossible returns true and updateWithProfileSettings
         * takes its video branch.
         */
        private val currentProfile = HIGH_RESOLUTION

        /**
         * Returns false when there is no active network or it is not connected, so being offline
         * also counts as low bandwidth in newOutgoingCall.
         */
        private fun isHighBandwidthConnection(context: Context): Boolean {
            val cm = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val netInfo = cm.activeNetworkInfo
            return (netInfo != null && netInfo.isConnected
                    && isConnectionFast(netInfo.type, netInfo.subtype))
        }

        // Only mobile connections on GPRS, EDGE or iDEN count as slow
        private fun isConnectionFast(type: Int, subType: Int): Boolean {
            // For example, a Wi-Fi network returns true from the first clause whatever its
            // subtype, and a mobile network on LTE returns true from the second.
            return type != ConnectivityManager.TYPE_MOBILE || subType != TelephonyManager.NETWORK_TYPE_GPRS && subType != TelephonyManager.NETWORK_TYPE_EDGE && subType != TelephonyManager.NETWORK_TYPE_IDEN
        }

        /**
         * Checks in order SipHome, CallActivity, IncomingCallActivity and then the core service's
         * application context, and returns the first that is available; any exception is logged
         * and gives null.
         */
        val context: Context?
            get() {
                try {
                    if (SipHome.isInstantiated()) {
                        return SipHome.instance()
                    }
                    if (CallActivity.isInitiated()) {
                        return CallActivity.getInstance()
                    }
                    if (IncomingCallActivity.isInitiated) {
                        return IncomingCallActivity.instance
                    }
                    if (CoreService.isReady()) return CoreService.instance()
                        ?.applicationContext
                } catch (e: Exception) {
                    org.linphone.mediastream.Log.e(e)
                }
                return null
            }

        private fun isVideoPossible(): Boolean {
            return currentProfile != LOW_BANDWIDTH
        }

        @JvmStatic
        private fun updateWithProfileSettings(params: CallParams?) {
            if (params != null) {
                if (!isVideoPossible()) {
                    params.isVideoEnabled = false
                    params.audioBandwidthLimit=40
                } else {
                    params.isVideoEnabled = true
                    params.audioBandwidthLimit = 0
                }
            }
        }
        @JvmStatic
        fun newOutgoingCall(to: String?, displayName: String?, isVideo: Boolean) {
            // A null target places no call and shows no message.
            if (to == null) return
            val core = MyApplication.app.linphone().getCore()
            val proxy: ProxyConfig? = core.getDefaultProxyConfig()
            var normalizedPhone: String? = to


            if (proxy != null && proxy.normalizePhoneNumber(to)!=null ) {
                normalizedPhone =proxy.normalizePhoneNumber(to);
            }
            var _isVideo:Boolean = false;
            val address: Address
            try {
                val core = MyApplication.app.linphone().getCore()
                address = core.interpretUrl(normalizedPhone!!)!!
                // When this resource is true and the resolved address weakly equals the proxy's
                // identity, the method returns without calling. A failed lookup or unparsable
                // address is logged and also ends the call attempt.
                val allowSelfCall = MyApplication.app.context()?.getResources()!!.getBoolean(com.syvirix.R.bool.forbid_self_call)
                if (allowSelfCall) {
                    if (proxy != null) {
                        val identityAddress = proxy.getIdentityAddress()!!
                        if (address.weakEqual(identityAddress)) {
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                org.linphone.mediastream.Log.e(e)
                return
            }
            address.setDisplayName(displayName);

            val lowBandwidth = !isHighBandwidthConnection(MyApplication.app.context()!!)
            if (MyApplication.app.linphone().getCore().isNetworkReachable()) {
                try {
                    // Video is requested only when the device can do video, the caller asked for
                    // it, and both the video-enabled and initiate-with-video settings are on; if
                    // either setting is off, the call is audio-only.
                    if (Version.isVideoCapable() && isVideo) {
                        val prefVideoEnable = MyApplication.app.settings().isVideoEnabled
                        val prefInitiateWithVideo = MyApplication.app.settings().shouldInitiateVideoCall()
                        _isVideo = prefVideoEnable && prefInitiateWithVideo
                        inviteAddress(address, _isVideo, lowBandwidth)
                    } else {
                        inviteAddress(address, false, lowBandwidth)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // When the network is unreachable, the message is shown as a toast only if SipHome
                // exists; otherwise it only goes to the log.
                if (SipHome.isInstantiated()) {
                    SipHome.instance()!!.showToast( com.syvirix.R.string.lbl_couldnt_place_call, Toast.LENGTH_LONG)

                }else{
                    org.linphone.mediastream.Log.e("Error: " + MyApplication.app.context()?.getResources()!!.getString( com.syvirix.R.string.error_network_unreachable)) }}

        }
        fun startInComingCallActivity() {
            // When a call screen is already running, it opens the incoming view itself; otherwise
            // a new IncomingCallActivity is started.
            if (CallActivity.getInstance() != null) {
                CallActivity.getInstance()!!.startIncomingCallActivity()

            } else {
                context?.startActivity(Intent(context, IncomingCallActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        fun startIncallActivity(call: Call?,position:String?) {
            val intent = Intent(context, CallActivity::class.java)
            intent.putExtra("POSITION",position)
            // NEW_TASK is required because context may be an application context from the core
            // service rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity (
                    intent
            )
        }

        fun startOutGoingCallActivity(call: Call?) {
            val intent: Intent = Intent(context, OutgoingCallActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(
                    intent
            )

        }

        /**
         * A recording of a call with this number: "<number>_<epoch millis>.wav" in the Recordings
         * folder that CallRecordingActivity lists (made here when missing).
         */
        private fun recordFile(number: String): String {
            val dir = File(MyApplication.getStorageDirectory() + "/" +
                MyApplication.getAppContext()!!.getString(StringIds.app_name) + "/Recordings")
            // mkdirs creates any missing parent folders and does nothing if Recordings already
            // exists. For number 1001 at millis 123, the file name is 1001_123.wav.
            dir.mkdirs()
            return File(dir, number + "_" + System.currentTimeMillis() + ".wav").absolutePath
        }

        @JvmStatic
        fun inviteAddress(address: Address?, video: Boolean, lowBandwidth: Boolean) {
            // Asserts the address is non-null and never forces ZRTP.
            inviteAddress(address!!, video, lowBandwidth, false)
        }

        @JvmStatic
        fun inviteAddress(address: Address, video: Boolean, lowBandwidth: Boolean, forceZRTP: Boolean) {
            val core = MyApplication.app.linphone().getCore()
            val params: CallParams = core.createCallParams(null)!!
            updateWithProfileSettings(params)
            // The result is video only when both the caller and the profile settings allow it:
            // video true with params video off stays off.
            if (video) {
                if (params.isVideoEnabled()) {
                    params.setVideoEnabled(true)
                } else {
                    params.setVideoEnabled(false)
                }
            } else {
                params.setVideoEnabled(false)
            }
            if (lowBandwidth) {
                params.setLowBandwidthEnabled(true)
                Log.d("[Call Manager] Low bandwidth enabled in call params")
            }
            // The callee's username is used both for the token header value and for the recording
            // file name.
            params.addCustomHeader("token",Utils.buildDeviceKey(address.username))
            // Where the call goes when the user records it (the call screen's record control).
            params.setRecordFile(recordFile(address.username))
            if (forceZRTP) {
                // Without forceZRTP, the media encryption stays at whatever createCallParams
                // returned.
                params.setMediaEncryption(MediaEncryption.ZRTP)
            }
            core.inviteAddressWithParams(address, params)

        }
    }

}
