// Stands in for the app's servers on loopback, started by the start command and by tests: the
// app's REST backend (StandInBackend) and its XMPP server (StandInXmpp). Starting twice starts
// nothing new.
package standin

object StandInServers {
    fun start() {
        StandInBackend.start()
        StandInXmpp.start()
        StandInMail.start() // the mail server of the log reports
    }
}
