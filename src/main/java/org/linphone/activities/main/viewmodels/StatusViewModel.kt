package org.linphone.activities.main.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources3.DrawableResources
import app.resources3.StringIds
import com.syvirix.MyApplication
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.ProxyConfig
import org.linphone.core.RegistrationState

/**
 * The status bar: registration of the default account (a text and an icon, as resource ids) and
 * the number of waiting voicemails.
 */
open class StatusViewModel : ViewModel() {
    protected val core: Core = MyApplication.coreContext.core

    val registrationStatusText = MutableLiveData<Int>()
    val registrationStatusDrawable = MutableLiveData<Int>()

    /** Voicemails waiting, as the SIP server's message-waiting notices tell; none come here. */
    val voiceMailCount = MutableLiveData<Int>()

    private val registrationListener = object : CoreListenerStub() {
        override fun onRegistrationStateChanged(
            core: Core,
            proxyConfig: ProxyConfig,
            state: RegistrationState,
            message: String
        ) {
            if (proxyConfig === core.defaultProxyConfig) updateRegistration(state)
        }
    }

    init {
        core.addListener(registrationListener)
        voiceMailCount.value = 0
        updateRegistration(core.defaultProxyConfig?.state ?: RegistrationState.None)
    }

    override fun onCleared() {
        core.removeListener(registrationListener)
        super.onCleared()
    }

    private fun updateRegistration(state: RegistrationState) {
        when (state) {
            RegistrationState.Ok -> {
                registrationStatusText.value = StringIds.status_connected
                registrationStatusDrawable.value = DrawableResources.led_connected
            }
            RegistrationState.Progress -> {
                registrationStatusText.value = StringIds.status_in_progress
                registrationStatusDrawable.value = DrawableResources.led_inprogress
            }
            RegistrationState.Failed -> {
                registrationStatusText.value = StringIds.status_error
                registrationStatusDrawable.value = DrawableResources.led_error
            }
            else -> {
                registrationStatusText.value = StringIds.status_not_connected
                registrationStatusDrawable.value = DrawableResources.led_disconnected
            }
        }
    }
}
