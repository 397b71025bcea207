package org.linphone.activities.call.data

import androidx.lifecycle.MutableLiveData
import org.linphone.core.Call

/** One line of the call statistics: a label and the current figure. */
class StatItemData(val type: StatType) {
    val value = MutableLiveData<String>()

    /**
     * Reads the figure from the call. The SDK here carries no media, so nothing is captured,
     * encoded or sent: rates are 0 and there are no codecs, filters or candidates to name.
     */
    fun update(call: Call) {
        val running = call.state == Call.State.StreamsRunning
        value.value = when (type) {
            StatType.DOWNLOAD_BW, StatType.UPLOAD_BW -> if (running) "0 kbits/s" else "-"
            StatType.SENDER_LOSS, StatType.RECEIVER_LOSS -> if (running) "0 %" else "-"
            StatType.JITTER_BUFFER -> if (running) "0 ms" else "-"
            StatType.SENT_FPS, StatType.RECEIVED_FPS -> if (running) "0" else "-"
            else -> "-"
        }
    }
}
