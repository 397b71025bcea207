/*
 * Sends plain-text mail over authenticated SMTP with STARTTLS on port 587, optionally with file
 * attachments. The constructor builds a Session that carries the credentials. sendMail assembles a
 * MimeMessage whose multipart content holds the body text plus any attachments, sets the sender
 * and recipients, and sends it. A companion init registers MailSecurityProvider once, when the
 * class first loads.
 */
package util

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.Security
import java.util.Properties
import javax.activation.DataHandler
import javax.activation.DataSource
import javax.activation.FileDataSource
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.Multipart
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

class MailSender(private val user: String, private val password: String) {

    private val smtpHost = "smtp.gmail.com"
    private val session: Session

    init {
        val props = Properties()
        props.setProperty("mail.transport.protocol", "smtp")
        props.setProperty("mail.smtp.host", smtpHost)
        props.setProperty("mail.smtp.auth", "true")
        props.put("mail.smtp.starttls.enable", "true")
        props.put("mail.smtp.port", "587")

        val authentication = PasswordAuthentication(user, password)

        // Session.getInstance builds a separate session for each MailSender, so each one uses
        // its own properties and credentials.
        session =
            Session.getInstance(props, SessionAuthenticator(authentication))
    }

    /**
     * The attachment takes the file's own name, read through the FileDataSource that shadows the
     * parameter.
     */
    private fun attachFile(source: File, msg: Multipart) {


        var messageBodyPart: MimeBodyPart = MimeBodyPart()
        var source = FileDataSource(source)
        messageBodyPart.dataHandler = DataHandler(source)
        messageBodyPart.fileName = source.name

        msg.addBodyPart(messageBodyPart)
    }

    @Synchronized
    fun sendMail(subject: String?, body: String, sender: String?, recipients: String, source: File?) {
        try {
            val transport = session.getTransport()

            val message = MimeMessage(session)

            val messageBytes = body.toByteArray(Charsets.UTF_8)
            val messageSource = ByteArrayMailSource(messageBytes, "text/plain")
            val messageHandler = DataHandler(messageSource)

            // Without a sender, setFrom() falls back to the session's local address.
            if (sender != null) message.setFrom(InternetAddress(sender)) else message.setFrom()
            message.subject = subject
            message.dataHandler = messageHandler

            val textPart = MimeBodyPart()
            textPart.setText(body)

            val mp: Multipart = MimeMultipart()
            mp.addBodyPart(textPart)

            // A plain file is attached as is. A directory is searched one level deep, and a
            // missing path adds nothing.
            if (source != null && source.exists()) {

                if (source.isDirectory) {
                    val files = source.listFiles()

                    for (file in files) {

                        if (!file.isDirectory) {
                            // Only files named exactly appLog.log are attached, and subdirectories
                            // are skipped.
                            if (file.name.equals("appLog.log"))
                                attachFile(file, mp)
                        }

                    }
                } else {
                    attachFile(source, mp)
                }

            }

            message.setContent(mp)

            // A comma after the first character marks a list parsed by InternetAddress.parse. For
            // example, two addresses joined by a comma become two TO recipients. A single address
            // goes through the InternetAddress constructor.
            if (recipients.indexOf(',') > 0)
                message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients))
            else
                message.setRecipient(Message.RecipientType.TO, InternetAddress(recipients))

            Transport.send(message)

        } catch (e: MessagingException) {
            // Only MessagingException is caught; it is printed and then rethrown to the caller.
            // Other exceptions propagate.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Returns the same fixed credentials for every authentication request in the session.
     */
    class SessionAuthenticator(private val authentication: PasswordAuthentication) : Authenticator() {

        override fun getPasswordAuthentication(): PasswordAuthentication {
            return authentication
        }

    }

    /**
     * A read-only DataSource over a byte array. Each getInputStream call returns a fresh stream
     * over the same bytes, and a null content type reports application/octet-stream.
     */
    class ByteArrayMailSource(private val data: ByteArray, private val contentType: String?) :
        DataSource {

        override fun getContentType(): String {
            return contentType ?: "application/octet-stream"
        }

        override fun getInputStream(): InputStream {
            return ByteArrayInputStream(data)
        }

        override fun getName(): String {
            return "ByteArrayDataSource"
        }

        /**
         * Writing is refused, since the content is fixed at construction.
         */
        override fun getOutputStream(): OutputStream {
            throw IOException("Not Supported")
        }
    }

    companion object {

        /**
         * Runs once when the class is initialised, so the provider is registered before any
         * session is built.
         */
        init {
            Security.addProvider(MailSecurityProvider())
        }
    }

}
