package org.linphone.activities.call.data

import androidx.lifecycle.MutableLiveData
import com.syvirix.MyApplication
import org.linphone.contact.Contact
import org.linphone.core.Call

/** The statistics of one call: who, and its audio (and video) figures, expandable. */
class CallStatisticsData(val call: Call) {
    val contact = MutableLiveData<Contact>()
    val displayName = MutableLiveData<String>()
    val audioStats = MutableLiveData<ArrayList<StatItemData>>()
    val videoStats = MutableLiveData<ArrayList<StatItemData>>()
    val isVideoEnabled = MutableLiveData<Boolean>()
    val isExpanded = MutableLiveData<Boolean>()

    private val audioItems = arrayListOf(
        StatType.CAPTURE, StatType.PLAYBACK, StatType.PAYLOAD, StatType.ENCODER, StatType.DECODER,
        StatType.DOWNLOAD_BW, StatType.UPLOAD_BW, StatType.ICE, StatType.IP_FAM,
        StatType.SENDER_LOSS, StatType.RECEIVER_LOSS, StatType.JITTER_BUFFER
    ).map { StatItemData(it) }

    private val videoItems = arrayListOf(
        StatType.CAPTURE, StatType.PLAYBACK, StatType.PAYLOAD, StatType.ENCODER, StatType.DECODER,
        StatType.DOWNLOAD_BW, StatType.UPLOAD_BW, StatType.ICE, StatType.IP_FAM,
        StatType.SENDER_LOSS, StatType.RECEIVER_LOSS, StatType.SENT_RESOLUTION,
        StatType.RECEIVED_RESOLUTION, StatType.SENT_FPS, StatType.RECEIVED_FPS
    ).map { StatItemData(it) }

    init {
        val remote = call.remoteAddress
        displayName.value = remote.displayName ?: remote.username
        contact.value = Contact.findByNumber(MyApplication.coreContext.context, remote.username)
        isExpanded.value = false
        audioStats.value = ArrayList(audioItems)
        videoStats.value = ArrayList(videoItems)
        update()
    }

    fun update() {
        isVideoEnabled.value = call.currentParams.isVideoEnabled
        audioItems.forEach { it.update(call) }
        if (call.currentParams.isVideoEnabled) videoItems.forEach { it.update(call) }
    }

    fun toggleExpanded() {
        isExpanded.value = isExpanded.value != true
    }
}
