package org.linphone.activities.call.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources3.StringIds
import com.syvirix.MyApplication
import com.syvirix.R
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.tools.Log
import java.io.File

/** All the calls of the in-call screen: the current one, the paused ones, and whether any is left. */
class CallsViewModel : ViewModel() {
    private val core: Core = MyApplication.coreContext.core

    val currentCallViewModel = MutableLiveData<CallViewModel>()
    val pausedCalls = MutableLiveData<ArrayList<CallViewModel>>()
    val noActiveCall = MutableLiveData<Boolean>()
    val callPausedByRemote = MutableLiveData<Boolean>()

    private val callViewModels = HashMap<Call, CallViewModel>()

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            if (state == Call.State.Released) callViewModels.remove(call)?.let { it.release() }
            update()
        }
    }

    init {
        core.addListener(listener)
        update()
    }

    override fun onCleared() {
        core.removeListener(listener)
        callViewModels.values.forEach { it.release() }
        callViewModels.clear()
        super.onCleared()
    }

    private fun modelOf(call: Call): CallViewModel = callViewModels.getOrPut(call) { CallViewModel(call) }

    private fun update() {
        val current = core.currentCall
        currentCallViewModel.value = current?.let { modelOf(it) }
        val paused = ArrayList<CallViewModel>()
        for (call in core.calls) {
            if (call !== current && (call.state == Call.State.Paused || call.state == Call.State.PausedByRemote)) {
                paused.add(modelOf(call))
            }
        }
        pausedCalls.value = paused
        callPausedByRemote.value = current?.state == Call.State.PausedByRemote
        noActiveCall.value = core.calls.none {
            it.state != Call.State.End && it.state != Call.State.Released && it.state != Call.State.Error
        }
    }

    /**
     * Saves a snapshot of the current call's video (the SIP library's snapshot) in the app's
     * Snapshots folder, as "<number>_<epoch millis>.jpg", and tells the user where it went.
     */
    fun takeScreenshot() {
        val call = core.currentCall ?: return
        val context = MyApplication.coreContext.context
        val dir = File(MyApplication.getStorageDirectory() + "/" + context.getString(StringIds.app_name) + "/Snapshots")
        dir.mkdirs()
        val file = File(dir, call.remoteAddress.username + "_" + System.currentTimeMillis() + ".jpg")
        if (call.takeVideoSnapshot(file.absolutePath) == 0) {
            MyApplication.showToast(context, context.getString(R.string.call_snapshot_saved, file.absolutePath))
        } else {
            Log.w("[Calls] No snapshot taken of the call's video")
        }
    }
}
