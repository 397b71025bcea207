// Stands in for the app's servers on loopback, started by the start command and by tests: the
// app's REST backend (StandInBackend), its XMPP server (StandInXmpp), the mail server (StandInMail) and
// the backend of its feedback module (StandInLanviza). Starting twice starts
// nothing new.
package standin

object StandInServers {
    fun start() {
        StandInBackend.start()
        StandInXmpp.start()
        StandInMail.start() // the mail server of the log reports
        StandInLanviza.start() // the backend of the feedback and crash module
    }
}
