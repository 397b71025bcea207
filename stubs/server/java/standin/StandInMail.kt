// Stands in for the mail server the app sends its log report through (util/MailSender: SMTP with
// login on port 587 of the host it names): embedded GreenMail on loopback (127.0.0.1:587), with the
// mailbox of the log account of stubs/native/appdata.c. The run's hosts file (target/hosts,
// written by build/android-prepare.sh and set as jdk.net.hosts.file by surefire and start/run.sh)
// points MailSender's host name at loopback. Each mail received is kept in its recipient's mailbox
// and printed (`~ mail: ...`, with its attachments). The start command and the tests start it.
//
// The app and the server would share one javax.mail in this JVM (Robolectric does not load javax.*
// or com.sun.* for the app), and with it javax.mail's one default session, which the app holds with
// its own authenticator and GreenMail asks for without one. So the server runs in a class loader of
// its own (MailServer below, GreenMail, javax.mail, activation, SLF4J, Kotlin), as on a machine of
// its own; StandInMail talks to it with plain JDK types.
package standin

import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import java.net.URLClassLoader
import javax.mail.Multipart
import javax.mail.Part
import javax.mail.internet.MimeMessage

object StandInMail {
    const val PORT = 587
    const val ACCOUNT = "logs@localhost"
    private const val PASSWORD = "local-mail-password"

    private var server: Any? = null

    @Synchronized
    fun start() {
        if (server != null) return
        val jars = listOf(
            "standin.MailServer", "com.icegreen.greenmail.util.GreenMail", "javax.mail.Session",
            "javax.activation.DataHandler", "org.slf4j.Logger", "org.slf4j.impl.StaticLoggerBinder", "kotlin.Unit",
        ).map { Class.forName(it, false, ClassLoader.getSystemClassLoader()).protectionDomain.codeSource.location }.distinct()
        val loader = URLClassLoader(jars.toTypedArray(), ClassLoader.getPlatformClassLoader())
        server = loader.loadClass("standin.MailServer").getDeclaredConstructor().newInstance()
        call("start", PORT, ACCOUNT, PASSWORD)
    }

    /** The mails in the account's mailbox, oldest first, each as printed when it came in. */
    @Suppress("UNCHECKED_CAST")
    fun mailbox(account: String): List<String> = call("mailbox", account) as List<String>

    /**
     * Calls the server with this thread's context loader set to the server's, through which
     * javax.mail finds its providers and content handlers (the server's threads take it too).
     */
    @Synchronized
    private fun call(method: String, vararg args: Any): Any? {
        val mail = server!!
        val thread = Thread.currentThread()
        val context = thread.contextClassLoader
        thread.contextClassLoader = mail.javaClass.classLoader
        try {
            return mail.javaClass.methods.first { it.name == method }.invoke(mail, *args)
        } finally {
            thread.contextClassLoader = context
        }
    }
}

/** GreenMail's SMTP server with the mailboxes, in StandInMail's class loader. */
class MailServer {
    private lateinit var mail: GreenMail

    fun start(port: Int, account: String, password: String) {
        mail = GreenMail(ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
        mail.setUser(account, account, password)
        val users = mail.userManager
        val deliver = users.messageDeliveryHandler
        users.setMessageDeliveryHandler { message, to ->
            deliver.handle(message, to).also { println("~ mail: ${describe(message.message, to.email)}") }
        }
        mail.start()
    }

    fun mailbox(account: String): List<String> {
        val user = mail.userManager.getUserByEmail(account) ?: return emptyList()
        return mail.managers.imapHostManager.getInbox(user).messages.map { describe(it.mimeMessage, account) }
    }

    /** e.g. `from logs@localhost to logs@localhost, "Subject", attached appLog.log (1234 bytes)` */
    private fun describe(message: MimeMessage, to: String): String {
        val parts = message.content as? Multipart
        val attached = (0 until (parts?.count ?: 0)).map { parts!!.getBodyPart(it) }
            .filter { Part.ATTACHMENT.equals(it.disposition, true) || it.fileName != null }
            .joinToString("") { ", attached ${it.fileName} (${it.inputStream.readBytes().size} bytes)" }
        return "from ${message.sender ?: message.from?.firstOrNull()} to $to, \"${message.subject}\"$attached"
    }
}
