package org.linphone.activities.call.data

import androidx.lifecycle.MutableLiveData
import org.linphone.core.Core
import org.linphone.core.Participant

/** One member of the local conference, as its row shows it. */
class ConferenceParticipantData(private val core: Core, val participant: Participant) {
    /** Whether the local user may remove participants (the host of a local conference may). */
    val isMeAdmin = MutableLiveData<Boolean>()

    init {
        isMeAdmin.value = true
    }

    fun removeFromConference() {
        val call = core.calls.firstOrNull { it.remoteAddress.weakEqual(participant.address) } ?: return
        core.removeFromConference(call)
    }
}
