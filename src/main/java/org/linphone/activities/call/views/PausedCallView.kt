/*
 * Builds the header for a paused call: init inflates the layout and gets the DatabaseBackend, then
 * setViewModel binds the CallViewModel, starts a timer from the call's duration and fills in the
 * display name, number and avatar from the remote address. The remote username is first checked
 * against the voicemail feature code stored in PreferenceStore, and only a non-voicemail call
 * consults the contact database. strPhoneNumber is shared state between the number branch and the
 * later contact lookup.
 */
package org.linphone.activities.call.views

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.zalravel.persistance.DatabaseBackend
import com.syvirix.utils.Utils
import app.databinding.CallHeaderBindingBase
import entities.Contact
import org.linphone.activities.call.CallActivity
import org.linphone.activities.call.viewmodels.CallViewModel
import org.linphone.core.Address
import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.StringIds
import text.StringUtils

class PausedCallView : LinearLayout {
    private lateinit var binding: CallHeaderBindingBase
    private lateinit var mContext: Context
    private var databaseBackend: DatabaseBackend? = null
    private var strPhoneNumber = ""

    private fun setContactInformation(
        view: TextView,
        view1: TextView,
        view2: ImageView,
        address: Address
    ) {
        // The code is read on each call; with the empty default the voicemail branch is never
        // taken.
        val voiceMail = PreferenceStore(mContext, "HYBRID_DIALER").getSecureString(
            "FEATURECODEVOICE",
            ""
        )
        // Calls to the configured voicemail feature code get the voicemail label
        if (!TextUtils.isEmpty(voiceMail) && StringUtils.matches(
                address.username,
                voiceMail,
                true
            )
        ) {
            // For voicemail, only the label is shown, and the number view is cleared and set GONE.
            view.setText(StringIds.strIsVoiceMailCheck)
            view1.setText("")
            view1.setVisibility(8)
        } else {
            // If databaseBackend is null, accountEntry is null and every check below falls back to
            // the address username.
            val accountEntry = databaseBackend?.getContactNames(address.username)
            if (!TextUtils.isEmpty(accountEntry?.getPassword())) {
                // The + prefix is applied only to the displayed text; strPhoneNumber keeps the
                // value without it.
                view1.setText(Utils.addPlusPrefix(accountEntry?.getPassword()))
                strPhoneNumber = accountEntry?.getPassword().toString()
            } else {
                view1.setText(Utils.addPlusPrefix(address.username))
                strPhoneNumber = address.username.toString()
            }
            // With a username, that name becomes the title and the number row stays visible.
            // Without one, the prefixed number is the title and the row is hidden so the number
            // does not appear twice.
            if (!TextUtils.isEmpty(accountEntry?.getUsername())) {
                view.setText(accountEntry?.getUsername())
                view1.setVisibility(0)
            } else {
                view.setText(Utils.addPlusPrefix(strPhoneNumber))
                view1.setVisibility(8)
            }
            // This lookup has to follow the branch above that sets strPhoneNumber, and its null
            // result is passed straight to loadContactAvatar.
            val contact: Contact? = databaseBackend?.findContact(strPhoneNumber)
            if (CallActivity.instance?.xmppConnectionService != null) {
                view2.setImageBitmap(
                    Utils.loadContactAvatar(
                        mContext,
                        contact,
                        CallActivity.instance?.xmppConnectionService, false
                    )
                )
            }
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, i: Int) : super(
        context,
        attrs,
        i
    ) {
        init(context)
    }

    fun init(context: Context) {
        mContext = context
        this.binding = DataBindingUtil.inflate<CallHeaderBindingBase>(
            LayoutInflater.from(context),
            Layout.call_paused, this, true
        )
        databaseBackend = DatabaseBackend.getInstance(mContext)
    }

    fun setViewModel(viewModel: CallViewModel) {
        binding.setModel(viewModel)
        // getDuration() is in seconds, so it is scaled to milliseconds; a 45 s call gives a base
        // 45000 ms before now, and the timer resumes at 00:45.
        binding.callTimer.setBase(
            SystemClock.elapsedRealtime() - viewModel
                .call.getDuration() * 1000
        )
        binding.callTimer.start()
        setContactInformation(
            binding.displayName,
            binding.mobileNumber,
            binding.avatar,
            viewModel.call.getRemoteAddress()
        )
    }
}
