package org.linphone.activities.call.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication
import org.linphone.activities.call.data.CallStatisticsData
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

/** The statistics of every call in progress. */
class StatisticsListViewModel : ViewModel() {
    private val core: Core = MyApplication.coreContext.core

    val callStatsList = MutableLiveData<ArrayList<CallStatisticsData>>()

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
        val old = callStatsList.value.orEmpty()
        val list = ArrayList<CallStatisticsData>()
        for (call in core.calls) {
            val data = old.firstOrNull { it.call === call } ?: CallStatisticsData(call)
            data.update()
            list.add(data)
        }
        callStatsList.value = list
    }
}
