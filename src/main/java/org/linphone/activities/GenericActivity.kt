package org.linphone.activities

import android.os.Bundle
import com.syvirix.MyApplication
import com.zalravel.ui.XmppActivity

/**
 * Base of the screens that need the SIP core: it makes sure the core exists (the process may have
 * been restarted straight into this screen). Subclasses fill in XmppActivity's refreshUiReal() and
 * onBackendConnected().
 */
abstract class GenericActivity : XmppActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.createCore(applicationContext)
    }
}
