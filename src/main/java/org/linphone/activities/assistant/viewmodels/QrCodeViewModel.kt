package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.MyApplication

/** The QR code scanner screen: the camera to scan with, switchable when there are several. */
class QrCodeViewModel : ViewModel() {
    private val core = MyApplication.coreContext.core

    val showSwitchCamera = MutableLiveData<Boolean>()

    init {
        showSwitchCamera.value = core.videoDevicesList.size > 1
    }

    fun switchCamera() {
        val devices = core.videoDevicesList
        if (devices.size < 2) return
        core.videoDevice = devices[(devices.indexOf(core.videoDevice) + 1) % devices.size]
    }
}
