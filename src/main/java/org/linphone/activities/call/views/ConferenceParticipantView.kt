/*
 * Shows one conference participant as a row: the constructors run init, which inflates the layout
 * into this view and gets the DatabaseBackend instance, and then setData binds the participant,
 * starts a chronometer from the participant's join time and fills in the name and avatar. setData
 * relies on init having run, because the name lookup dereferences databaseBackend with !!.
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
import app.databinding.ConferenceParticipantBinding2
import entities.Contact
import org.linphone.activities.call.CallActivity
import org.linphone.activities.call.data.ConferenceParticipantData
import org.linphone.core.Address
import org.linphone.core.tools.Log
import app.resources3.Layout

class ConferenceParticipantView : LinearLayout {
    private lateinit var binding: ConferenceParticipantBinding2
    private lateinit var mContext: Context
    private var databaseBackend: DatabaseBackend? = null
    private var strPhoneNumber = ""

    /**
     * The name falls back from the entry's getUsername() to its getPassword() to the raw address
     * username. The Contact for the avatar is looked up by the getPassword() value, and the avatar
     * is set only while CallActivity.instance has a non-null xmppConnectionService, so otherwise
     * the image view keeps what it already showed.
     */
    private fun setConferenceParticipantData(view: TextView, view1: ImageView, address: Address) {
        val accountEntry = databaseBackend!!.getContactNames(address.username)
        val contact: Contact = databaseBackend!!.getContactByAny(accountEntry.getPassword())
        if (!TextUtils.isEmpty(accountEntry.getUsername())) {
            view.text = accountEntry.getUsername()
        } else if (!TextUtils.isEmpty(accountEntry.getPassword())) {
            view.text = accountEntry.getPassword()
        } else {
            view.text = address.username
        }
        if (CallActivity.instance?.xmppConnectionService != null) {
            view1.setImageBitmap(
                Utils.loadContactAvatar(
                    mContext,
                    contact,
                    CallActivity.instance?.xmppConnectionService,
                    false
                )
            )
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
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout rather
        // than a separate view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), Layout.call_conference_participant, this, true
        )
        databaseBackend = DatabaseBackend.getInstance(mContext)
    }

    fun setData(data: ConferenceParticipantData) {
        binding.setParticipant(data)
        val currentTimeMillis = System.currentTimeMillis()
        // The participant's creation time is given in seconds
        val joinedAt = data.participant.creationTime * 1000
        // The difference is in milliseconds, and the log divides it back into whole seconds.
        val elapsed = currentTimeMillis - joinedAt
        Log.i(
            "[Conference Participant] Participant joined conference at " + joinedAt + " == " + (elapsed / 1000) + " seconds ago."
        )
        // Setting the base that far before elapsedRealtime makes the chronometer show time since
        // joining; for a participant who joined 90 s ago, the base is 90000 ms in the past and the
        // timer starts at 01:30.
        binding.callTimer.setBase(SystemClock.elapsedRealtime() - elapsed)
        binding.callTimer.start()
        // The name and avatar are filled in after the timer starts, from the participant's
        // address.
        setConferenceParticipantData(
            binding.nameText,
            binding.avatarImage,
            data.participant
                .address
        )
    }
}
