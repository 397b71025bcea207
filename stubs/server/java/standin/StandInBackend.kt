// Stands in for the app's REST backend: a small HTTP server on loopback (127.0.0.1:18091, path
// /api/, the API_URL of stubs/native/appdata.c) that takes the operations the app posts, a body of
// "&"-joined key=value pairs starting with ApiName, and answers them from the in-memory
// BackendData (BackendOperations); and the chat's file host (path /files/, the FILE_HOST there).
// The start command and the tests start it; the functions below are their hooks.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StandInBackend {
    const val PORT = 18091
    const val LOGIN_ID = "softphone-local"

    /** One operation as the server received it. */
    class Received(val op: String, val fields: Map<String, String>) {
        override fun toString() = "$op $fields"
    }

    /** The data the server works on; replaced by a freshly seeded set at each start. */
    @Volatile
    var data = BackendData()
        private set
    private var operations = Operations(data)
    private var server: HttpServer? = null
    private val received = mutableListOf<Received>()
    private var transaction = 0L

    // Test sandboxes may load this object more than once in a JVM; the port has one owner, and a
    // new start stops the instance another class loader started.
    private const val OWNER = "standin.backend.stop"
    private val stopper = Runnable { stop() }

    @Synchronized
    fun start() {
        if (server != null) return
        (System.getProperties()[OWNER] as? Runnable)?.run()
        data = BackendData()
        operations = Operations(data)
        synchronized(received) { received.clear() }
        files.clear()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0)
        http.createContext("/api") { handle(it) }
        http.createContext("/files/") { file(it) }
        http.executor = Executors.newCachedThreadPool { task -> Thread(task, "stand-in backend").apply { isDaemon = true } }
        http.start()
        server = http
        System.getProperties()[OWNER] = stopper
    }

    @Synchronized
    fun stop() {
        val http = server ?: return
        server = null
        http.stop(0)
        (http.executor as? ExecutorService)?.shutdown()
        if (System.getProperties()[OWNER] === stopper) System.getProperties().remove(OWNER)
    }

    val running: Boolean get() = server != null

    // ---- hooks for tests and the start command ----

    /** The operations received since start (or clearRequests), oldest first. */
    fun requests(): List<Received> = synchronized(received) { received.toList() }

    fun clearRequests() = synchronized(received) { received.clear() }

    fun account(ani: String): Account? = synchronized(data) { data.account(ani) }

    /** The one-time PIN pending for a number, if any. */
    fun otp(ani: String): String? = synchronized(data) { data.otps[BackendData.digits(ani)]?.pin }

    /** Adds an enterprise customer code (or returns the existing one). */
    fun addCustomerCode(code: String, purchased: Boolean = true): Customer = synchronized(data) {
        data.addCustomer(code, "Softphone Enterprise", "Enterprise Standard").also { it.purchased = purchased; if (it.balance == 0.0) it.balance = 100.0 }
    }

    /** Adds a named user (number, name, e-mail) to an enterprise customer code, as its administrator does. */
    fun addUser(customerCode: String, ani: String, firstName: String, lastName: String, email: String = ""): Account =
        synchronized(data) { data.addUser(customerCode, ani, firstName, lastName, email) }

    /** Marks a customer code as having no account purchase: its logins answer ResponseCode 430. */
    fun markWithoutAccountPurchase(code: String) = synchronized(data) { addCustomerCode(code).purchased = false }

    /** Sets the balance of the customer with this code, or of the account with this number. */
    fun setBalance(customerCodeOrAni: String, amount: Double) = synchronized(data) {
        val customer = data.customer(customerCodeOrAni) ?: data.account(customerCodeOrAni)?.customer
            ?: throw IllegalArgumentException("no customer or account '$customerCodeOrAni'")
        customer.balance = amount
    }

    /** Lets an account's access token run out, so its next request answers HTTP 401. */
    fun expireAccessToken(ani: String) = synchronized(data) { data.account(ani)?.accessExpiresAt = 0 }

    /** Leaves a voicemail for an account (the SIP side has none of its own). */
    fun addVoicemail(ani: String, callerNumber: String, callerName: String = "", lengthSeconds: Int = 5,
                     audio: ByteArray = silentWav(lengthSeconds)): Voicemail = synchronized(data) {
        val account = data.account(ani) ?: throw IllegalArgumentException("no account '$ani'")
        Voicemail(data.id(), callerNumber, callerName, lengthSeconds, audio, BackendData.now()).also { account.voicemails += it }
    }

    /** Stores a recording of an account's call to the dialled number, made that many days ago (0: now). */
    fun addRecording(ani: String, dialed: String, sizeBytes: Long = 48000, daysAgo: Int = 0): Recording = synchronized(data) {
        val account = data.account(ani) ?: throw IllegalArgumentException("no account '$ani'")
        val id = data.id()
        Recording(id, "rec-$id-$dialed.wav", dialed, sizeBytes, BackendData.now() - daysAgo * 86400L).also { account.recordings += it }
    }

    /**
     * Another subscriber (from; a number without its country code is of the user's country)
     * sends the account with number [to] an SMS: the backend keeps it and answers with the data of
     * the push it sends the account's device (PushType 7).
     */
    fun receiveSms(to: String, from: String, text: String): Map<String, String> = synchronized(data) {
        val account = data.account(to) ?: throw IllegalArgumentException("no account '$to'")
        operations.receiveSms(account, from, text)
    }

    /**
     * A caller (from; a number without its country code is of the user's country) leaves the
     * account with number [to] a voicemail of a few seconds: the backend keeps it and answers with
     * the data of the push it sends the account's device (PushType 3).
     */
    fun receiveVoicemail(to: String, from: String, lengthSeconds: Int = 3): Map<String, String> = synchronized(data) {
        val account = data.account(to) ?: throw IllegalArgumentException("no account '$to'")
        operations.receiveVoicemail(account, from, lengthSeconds)
    }

    /** Another subscriber, by number as the account would dial it (see receiveSms); made when the backend has none. */
    fun subscriber(of: String, number: String): Account = synchronized(data) {
        operations.subscriber(data.account(of) ?: throw IllegalArgumentException("no account '$of'"), number)
    }

    /**
     * The account's number signs in on another phone (see Operations.signInElsewhere): this
     * phone's tokens are revoked; returns the push the backend sends this phone (PushType 1).
     */
    fun signInElsewhere(ani: String): Map<String, String> = synchronized(data) {
        operations.signInElsewhere(data.account(ani) ?: throw IllegalArgumentException("no account '$ani'"))
    }

    /** The administrator resets the account's SIP password; returns the push the backend sends (PushType 5). */
    fun resetSipPassword(ani: String): Map<String, String> = synchronized(data) {
        operations.resetSipPassword(data.account(ani) ?: throw IllegalArgumentException("no account '$ani'"))
    }

    /** The file host's files by path (/files/<id>/<name>): what a client put there, served back as put. */
    private val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** Another subscriber's phone puts a file on the file host; its URL. */
    fun putFile(name: String, bytes: ByteArray): String {
        val path = "/files/${synchronized(data) { data.id() }}/${java.net.URLEncoder.encode(name, "UTF-8").replace("+", "%20")}"
        files[path] = bytes
        return "http://127.0.0.1:$PORT$path"
    }

    /** The bytes the file host keeps at the URL, or null. */
    fun file(url: String): ByteArray? = files[java.net.URI(url).rawPath]

    /** The file host no longer has the file at the URL (it answers 404). */
    fun removeFile(url: String) { files.remove(java.net.URI(url).rawPath) }

    // ---- the server ----

    /** The file host: PUT keeps the body at the path, GET answers it (404 for a path it does not keep). */
    private fun file(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            when (exchange.requestMethod) {
                "PUT" -> { files[path] = exchange.requestBody.readBytes(); exchange.sendResponseHeaders(201, -1) }
                "GET" -> {
                    val bytes = files[path]
                    if (bytes == null) exchange.sendResponseHeaders(404, -1)
                    else { exchange.sendResponseHeaders(200, bytes.size.toLong()); exchange.responseBody.write(bytes) }
                }
                else -> exchange.sendResponseHeaders(405, -1)
            }
        } finally {
            exchange.close()
        }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val answer = try {
                if (exchange.requestMethod != "POST") reply("405", "POST only", status = 405)
                else {
                    val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                    val form = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
                        .startsWith("application/x-www-form-urlencoded")
                    val fields = parse(body, form)
                    val op = fields["ApiName"].orEmpty()
                    synchronized(received) { received += Received(op, fields) }
                    val current = data
                    synchronized(current) { operations.dispatch(Call(op, fields), exchange.requestHeaders.getFirst("Authorization")) }
                }
            } catch (e: Exception) {
                reply("500", "Server error: $e", status = 500)
            }
            if (!answer.json.has("TransactionID")) answer.json.addProperty("TransactionID", synchronized(received) { (++transaction).toString() })
            val bytes = answer.json.toString().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    /**
     * The app's REST client sends the values as they are (text/plain, not encoded), so a piece
     * that does not start with "Key=" belongs to the value before it (a "&" inside a message).
     * The older form posts (application/x-www-form-urlencoded) encode their values.
     */
    private fun parse(body: String, form: Boolean): Map<String, String> {
        val fields = LinkedHashMap<String, String>()
        var last: String? = null
        for (piece in body.split('&')) {
            val key = piece.substringBefore('=', "")
            if (form) {
                if (piece.isNotEmpty()) fields[URLDecoder.decode(piece.substringBefore('='), "UTF-8")] =
                    URLDecoder.decode(piece.substringAfter('=', ""), "UTF-8")
            } else if (key.matches(Regex("[A-Za-z_][A-Za-z0-9_]*"))) {
                fields[key] = piece.substringAfter('=')
                last = key
            } else if (last != null) {
                fields[last] = fields[last] + "&" + piece
            }
        }
        return fields
    }

    /** A quiet 8 kHz 8-bit mono WAV of the given length: the audio of a voicemail added without any. */
    private fun silentWav(seconds: Int): ByteArray {
        val samples = 8000 * seconds.coerceAtLeast(1)
        val out = java.io.ByteArrayOutputStream()
        fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
        fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        out.write("RIFF".toByteArray()); int(36 + samples); out.write("WAVEfmt ".toByteArray())
        int(16); short(1); short(1); int(8000); int(8000); short(1); short(8)
        out.write("data".toByteArray()); int(samples)
        out.write(ByteArray(samples) { 0x80.toByte() })
        return out.toByteArray()
    }
}
