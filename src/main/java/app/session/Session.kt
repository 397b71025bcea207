package app.session

/** The XMPP session of the account, as the UI update listeners are told of it. */
object Session {
    /** Where the session stands; reported to onStatusChanged when it changes. */
    enum class Status { OFFLINE, CONNECTING, ONLINE, DISCONNECTED }
}
