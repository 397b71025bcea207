package org.linphone.activities.call.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication
import org.linphone.activities.call.data.ConferenceParticipantData
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

/** The local conference: whether we are in it, whether it is on hold, and who takes part. */
class ConferenceViewModel : ViewModel() {
    private val core: Core = MyApplication.coreContext.core

    val isInConference = MutableLiveData<Boolean>()
    val isConferencePaused = MutableLiveData<Boolean>()
    val conferenceParticipants = MutableLiveData<List<ConferenceParticipantData>>()

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            update()
        }
    }

    init {
        core.addListener(listener)
        update()
    }

    override fun onCleared() {
        core.removeListener(listener)
        super.onCleared()
    }

    private fun update() {
        val participants = core.conferenceParticipants
        isInConference.value = core.isInConference
        isConferencePaused.value = participants.isNotEmpty() && !core.isInConference
        conferenceParticipants.value = participants.map { ConferenceParticipantData(core, it) }
    }

    fun pauseConference() {
        core.leaveConference()
        update()
    }

    fun resumeConference() {
        core.enterConference()
        update()
    }
}
