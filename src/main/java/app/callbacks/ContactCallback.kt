package app.callbacks

import app.session.Session

/** Told when the XMPP session's status (connecting, online, offline ...) changes. */
interface ContactCallback {
    fun onStatusChanged(status: Session.Status?)
}
