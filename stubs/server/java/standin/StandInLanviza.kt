// Stands in for the backend of the app's feedback and crash module (com.lanviza): a small HTTP
// server on loopback (127.0.0.1:18092, the com.lanviza.SERVER_URL of the app's manifest) that
// starts the module's sessions and keeps what the module posts: feedback (its fields and
// screenshot), crash reports (one per crash: by its guid, or its time and stack trace),
// screenshots, audio samples, files and batches of events, per app token and session. It answers
// the distribution check from the builds it holds for an app token (publishBuild). What it
// receives is printed (`~ lanviza ...`): sessions started and stopped, batches of events, feedback,
// crash reports, files, audio samples, and a session's screenshots when the screen changes. The
// start command and the tests start it; the functions below are their hooks.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StandInLanviza {
    const val PORT = 18092
    private const val BASE = "http://127.0.0.1:$PORT"

    /** A feedback as the module sent it: its fields (message, e-mail, session data) and its screenshot. */
    class Feedback(val fields: Map<String, String>, val screenshot: ByteArray?, val anonymous: Boolean)

    /** A crash report: its fields (stackTrace, exception, message, guid ...) and the session it names, if any. */
    class Crash(val fields: Map<String, String>, val sessionToken: String?)

    /** Something else the module uploaded: its kind (screenshot, audio, file), fields and bytes. */
    class Upload(val kind: String, val fields: Map<String, String>, val bytes: ByteArray?)

    /** A session the module started for an app. */
    class Session(val id: String, val token: String, val appToken: String, val fields: Map<String, String>) {
        val events = ArrayList<JSONObject>()
    }

    /** A build held for an app's testers. */
    class Build(val version: String, val downloadUrl: String)

    private val sessions = LinkedHashMap<String, Session>()
    private val feedback = ArrayList<Feedback>()
    private val crashes = LinkedHashMap<String, Crash>()
    private val uploads = ArrayList<Upload>()
    private val builds = HashMap<String, MutableList<Build>>()
    private var server: HttpServer? = null
    private var counter = 0

    // Test sandboxes may load this object more than once in a JVM; the port has one owner, and a
    // new start stops the instance another class loader started.
    private const val OWNER = "standin.lanviza.stop"
    private val stopper = Runnable { stop() }

    @Synchronized
    fun start() {
        if (server != null) return
        (System.getProperties()[OWNER] as? Runnable)?.run()
        synchronized(this) { sessions.clear(); feedback.clear(); crashes.clear(); uploads.clear(); builds.clear(); lastScreenshots.clear() }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0)
        http.createContext("/") { handle(it) }
        http.executor = Executors.newCachedThreadPool { task -> Thread(task, "stand-in lanviza").apply { isDaemon = true } }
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

    // ---- hooks for tests and the start command ----

    fun feedback(): List<Feedback> = synchronized(this) { feedback.toList() }

    fun crashes(): List<Crash> = synchronized(this) { crashes.values.toList() }

    fun uploads(): List<Upload> = synchronized(this) { uploads.toList() }

    fun sessions(): List<Session> = synchronized(this) { sessions.values.toList() }

    /** The app's testers get a build: the distribution check of that app token offers it to another version. */
    fun publishBuild(appToken: String, version: String, downloadUrl: String) = synchronized(this) {
        builds.getOrPut(appToken) { ArrayList() } += Build(version, downloadUrl)
    }

    /** The app's testers get no build any more: the distribution check of that app token offers none. */
    fun withdrawBuilds(appToken: String) = synchronized(this) { builds.remove(appToken) }

    // ---- the server ----

    private fun handle(exchange: HttpExchange) {
        try {
            val (status, answer) = try {
                if (exchange.requestMethod != "POST") 405 to JSONObject().put("status", "fail").put("message", "POST only")
                else {
                    val body = exchange.requestBody.readBytes()
                    val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
                    val token = exchange.requestHeaders.getFirst("X-Lanviza-Session")
                    val parts = when {
                        type.startsWith("multipart/form-data") -> multipart(body, type.substringAfter("boundary=").trim('"'))
                        type.startsWith("application/x-www-form-urlencoded") -> form(String(body, Charsets.UTF_8))
                        else -> emptyMap()
                    }
                    val fields = parts.filterValues { it.filename == null }.mapValues { String(it.value.bytes, Charsets.UTF_8) }
                    val json = if (type.startsWith("application/json")) String(body, Charsets.UTF_8) else null
                    synchronized(this) { dispatch(exchange.requestURI.path, fields, parts, json, token) }
                }
            } catch (e: Exception) {
                500 to JSONObject().put("status", "fail").put("message", e.toString())
            }
            val bytes = answer.toString().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun ok() = JSONObject().put("status", "ok")

    private fun dispatch(path: String, fields: Map<String, String>, parts: Map<String, Part>, json: String?,
                         token: String?): Pair<Int, JSONObject> = when (path) {
        "/sessions" -> {
            // a session starts, or an offline one (anonymous token) is associated with a new one
            val appToken = fields["appToken"].orEmpty()
            if (appToken.isEmpty() && fields["isOffline"] != "1") 400 to JSONObject().put("status", "fail").put("code", 101)
            else {
                val id = "session-${++counter}"
                val session = Session(id, "token-$counter-${System.nanoTime().toString(36)}", appToken, fields)
                sessions[session.token] = session
                println("~ lanviza session $id started" + (if (fields["isOffline"] == "1") " (the events of an offline session)" else ""))
                200 to ok().put("sessionId", id).put("sessionToken", session.token).put("url", "$BASE/sessions/$id")
            }
        }
        "/sessions/resume" -> {
            val session = sessions[fields["sessionToken"]]
            if (session == null) 200 to JSONObject().put("status", "fail").put("code", 102)
            else 200 to ok().put("endpointAddress", BASE)
        }
        "/events" -> {
            val session = sessions[token]
            val events = JSONObject(json ?: "{}").optJSONArray("events") ?: JSONArray()
            if (session == null) 200 to JSONObject().put("status", "fail").put("message", "unknown session")
            else {
                for (i in 0 until events.length()) session.events += events.getJSONObject(i)
                // the session's end (a SessionStopEvent, type 2)
                if ((0 until events.length()).any { events.getJSONObject(it).optInt("type") == 2 })
                    println("~ lanviza session ${session.id} stopped, ${session.events.size} events")
                else println("~ lanviza events for ${session.id}: ${events.length()} more, ${session.events.size} held")
                200 to ok()
            }
        }
        "/feedback", "/feedback/anonymous" -> {
            val screenshot = parts["screenshot"]?.bytes
            feedback += Feedback(fields, screenshot, path.endsWith("anonymous"))
            println("~ lanviza feedback: \"${fields["message"]}\" from ${fields["screenName"] ?: "the app"}" +
                (if (screenshot != null) ", screenshot ${screenshot.size} bytes" else ", no screenshot"))
            200 to ok()
        }
        "/crashes" -> {
            // a report with the session's token (its JSON) or without one (its fields)
            val report = if (json != null) JSONObject(json).let { o -> o.keys().asSequence().associateWith { o.getString(it) } } else fields
            // a report sent again (at the crash, then from the app's store at its next start) is
            // the one with its guid, or else with its time and stack trace
            val same = crashes.entries.firstOrNull { (_, c) ->
                c.fields["timestamp"] == report["timestamp"] && c.fields["stackTrace"] == report["stackTrace"] }?.key
            val guid = report["guid"] ?: same ?: "crash-${++counter}"
            if (same != null && same != guid) crashes.remove(same)
            else if (guid !in crashes) println("~ lanviza crash report: ${report["exception"]}: ${report["message"]}")
            crashes[guid] = Crash(report, token)
            200 to ok()
        }
        "/screenshots", "/audio" -> {
            val file = parts.values.firstOrNull { it.filename != null } ?: parts["samples"]
            uploads += Upload(path.removePrefix("/"), fields, file?.bytes)
            if (path == "/screenshots") printScreenshot(fields, file?.bytes)
            else println("~ lanviza audio sample for ${sessions[fields["sessionToken"]]?.id}: ${file?.bytes?.size ?: 0} bytes")
            200 to ok()
        }
        "/files" -> {
            val file = parts["file"]
            if (file == null) 200 to JSONObject().put("status", "fail").put("message", "no file")
            else {
                uploads += Upload("files", fields, file.bytes)
                println("~ lanviza file ${fields["name"]} for ${sessions[fields["sessionToken"]]?.id}: ${file.bytes.size} bytes")
                200 to ok().put("url", "$BASE/files/${fields["name"] ?: file.filename}")
            }
        }
        "/distribution" -> {
            val held = builds[fields["token"]].orEmpty()
            val update = held.lastOrNull { it.version != fields["appVersion"] }
            val answer = JSONObject().put("status", if (held.isEmpty()) "disabled" else "enabled")
            if (update != null) answer.put("downloadUrl", update.downloadUrl)
            200 to answer
        }
        else -> 404 to JSONObject().put("status", "fail").put("message", "no such operation $path")
    }

    /** The screen and sequence number of each session's last screenshot. */
    private val lastScreenshots = HashMap<String, Pair<String?, Long?>>()

    /**
     * Prints a session's screenshot when it shows another screen than the one before, or is out of
     * the session's sequence (sent apart from its recording, as the last one before a crash).
     */
    private fun printScreenshot(fields: Map<String, String>, bytes: ByteArray?) {
        val token = fields["sessionToken"].orEmpty()
        val screen = fields["screenName"]
        val seq = fields["seq"]?.toLongOrNull()
        val last = lastScreenshots[token]
        lastScreenshots[token] = screen to seq
        if (last != null && last.first == screen && seq != null && last.second?.plus(1) == seq) return
        println("~ lanviza screenshot for ${sessions[token]?.id ?: "an unknown session"}: $screen (seq $seq, ${bytes?.size ?: 0} bytes)")
    }

    /** A part of a posted form: its bytes, and its file name when it is a file. */
    class Part(val filename: String?, val bytes: ByteArray)

    private fun form(body: String): Map<String, Part> = body.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to
            Part(null, URLDecoder.decode(it.substringAfter('=', ""), "UTF-8").toByteArray(Charsets.UTF_8))
    }

    /** The parts of a multipart/form-data body, by name. */
    private fun multipart(body: ByteArray, boundary: String): Map<String, Part> {
        val parts = LinkedHashMap<String, Part>()
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headersStart = start + delimiter.size + 2 // past the CRLF
            if (headersStart > body.size || (body[start + delimiter.size] == '-'.code.toByte())) break
            val next = indexOf(body, delimiter, headersStart)
            if (next < 0) break
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(Charsets.ISO_8859_1), headersStart)
            val headers = String(body, headersStart, headersEnd - headersStart, Charsets.UTF_8)
            val content = body.copyOfRange(headersEnd + 4, next - 2) // less the CRLF before the delimiter
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            if (name != null) parts[name] = Part(filename, content)
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
