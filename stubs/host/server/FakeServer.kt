// Stand-in for the app's server, which can't be had: a small in-memory HTTP server that speaks the same
// JSON API (device registration, charger events, export/delete, area status/week, terms/privacy/map pages)
// so host tests can drive the app's client code against something real. Every reply is computed from the
// data stored by earlier requests; nothing is canned. Times are epoch milliseconds; days/hours are UTC.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.uber.h3core.H3Core
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves every request on a loopback HttpServer whose handler threads run one at a time through a
 * single lock, which guards the device, event and request-log state, so each reply is built from a
 * consistent snapshot. For each request the handler first uses up a pending failNext status, if
 * one is set; otherwise it routes the request, maps BadRequest and JSONException to 400 and any
 * other exception to 500, and then logs the request with the status it got. Registration stores a
 * device under its resolution-8 H3 cell. The status, week and map replies all derive from the
 * plugged/unplugged readings of the devices in that cell, using a majority vote over each device's
 * latest reading.
 */
class FakeServer(private val port: Int = 0) {

    data class Device(
        val deviceId: String, val lat: Double, val lng: Double, val label: String,
        val termsAcceptedAt: Long, val homeH3: String, val registeredAt: Long,
    )

    data class Event(
        val deviceId: String, val eventType: String, val eventTs: Long, val sequenceId: Long, val receivedAt: Long,
    )

    /** One request as received, with the status it was answered with. */
    data class Request(val method: String, val path: String, val body: String, val status: Int)

    data class AreaStatus(val h3: String, val state: String, val since: Long, val eta: Long?, val devices: Int)

    private class BadRequest(message: String) : Exception(message)

    private val lock = Any()
    private val deviceMap = LinkedHashMap<String, Device>()
    private val eventMap = HashMap<String, MutableList<Event>>()
    private val requestLog = ArrayList<Request>()
    private var failStatus: Int? = null
    private var failRemaining = 0
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Clock used for registeredAt, receivedAt, updatedAt and the week window. */
    private val clock: () -> Long = System::currentTimeMillis

    /** When set, the next request (whatever it is) is answered with this HTTP status and nothing is stored. */
    var failNext: Int?
        get() = synchronized(lock) { failStatus }
        set(value) = synchronized(lock) { failStatus = value; failRemaining = if (value == null) 0 else 1 }

    val baseUrl: String
        get() = "http://127.0.0.1:${synchronized(lock) { http }?.address?.port ?: error("FakeServer not started")}"

    fun start(): FakeServer = synchronized(lock) {
        check(http == null) { "already started" }
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "fake-server").apply { isDaemon = true } }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        server.createContext("/") { ex -> handle(ex) }
        server.executor = pool
        server.start()
        http = server
        executor = pool
        this
    }

    fun stop() {
        val (server, pool) = synchronized(lock) { (http to executor).also { http = null; executor = null } }
        server?.stop(0)
        pool?.shutdownNow()
    }

    // ---- accessors for tests ----
    fun devices(): Set<String> = synchronized(lock) { LinkedHashSet(deviceMap.keys) }
    fun device(deviceId: String): Device? = synchronized(lock) { deviceMap[deviceId] }
    /** Stored events of a device, by sequenceId (empty when unknown). */
    fun events(deviceId: String): List<Event> =
        synchronized(lock) { eventMap[deviceId].orEmpty().sortedBy { it.sequenceId } }
    fun requests(): List<Request> = synchronized(lock) { ArrayList(requestLog) }
    fun areaStatus(h3: String): AreaStatus = synchronized(lock) { status(h3) }

    // ---- HTTP plumbing ----
    private class Reply(val status: Int, val body: String, val type: String = JSON)

    private fun handle(ex: HttpExchange) {
        val body = try { ex.requestBody.readAllBytes().toString(Charsets.UTF_8) } catch (e: Exception) { "" }
        val method = ex.requestMethod.uppercase()
        val path = ex.requestURI.path ?: "/"
        val reply = synchronized(lock) {
            val injected = failStatus
            if (injected != null && failRemaining > 0) {
                if (--failRemaining == 0) failStatus = null
                Reply(injected, error("injected failure"))
            } else {
                try {
                    route(method, path, ex.requestURI.rawQuery, body)
                } catch (e: BadRequest) {
                    Reply(400, error(e.message ?: "bad request"))
                } catch (e: JSONException) {
                    Reply(400, error("bad JSON: ${e.message}"))
                } catch (e: Exception) {
                    Reply(500, error("internal: $e"))
                }
            }.also { requestLog += Request(method, path, body, it.status) }
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "${reply.type}; charset=utf-8")
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, rawQuery: String?, body: String): Reply {
        val s = path.trim('/').split('/')
        return when {
            method == "POST" && s == listOf("v1", "devices") -> register(JSONObject(body))
            method == "POST" && s == listOf("v1", "events") -> ingest(JSONObject(body))
            method == "POST" && s == listOf("v1", "devices", "delete") -> delete(JSONObject(body))
            method != "GET" -> notFound()
            s.size == 4 && s[0] == "v1" && s[1] == "devices" && s[3] == "export" -> export(s[2])
            s.size == 4 && s[0] == "v1" && s[1] == "areas" && s[3] == "status" -> Reply(200, statusJson(status(s[2])).toString())
            s.size == 4 && s[0] == "v1" && s[1] == "areas" && s[3] == "week" -> Reply(200, week(s[2]).toString())
            s == listOf("terms") -> Reply(200, page("Terms of use", TERMS), HTML)
            s == listOf("privacy") -> Reply(200, page("Privacy", PRIVACY), HTML)
            s == listOf("map") -> map(query(rawQuery)["h3"])
            else -> notFound()
        }
    }

    private fun notFound() = Reply(404, error("not found"))
    private fun error(message: String) = JSONObject().put("error", message).toString()

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { kv ->
            val i = kv.indexOf('=')
            val k = if (i < 0) kv else kv.substring(0, i)
            val v = if (i < 0) "" else kv.substring(i + 1)
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }

    // ---- JSON field checks ----
    private fun JSONObject.str(k: String, allowEmpty: Boolean = false): String =
        (opt(k) as? String)?.takeIf { allowEmpty || it.isNotBlank() } ?: throw BadRequest("missing or invalid '$k'")

    private fun JSONObject.num(k: String): Double =
        (opt(k) as? Number)?.toDouble()?.takeIf { it.isFinite() } ?: throw BadRequest("missing or invalid '$k'")

    private fun JSONObject.long(k: String): Long {
        val v = opt(k)
        return try {
            when (v) {
                is Int, is Long, is Short, is Byte -> (v as Number).toLong()
                is BigInteger -> v.longValueExact()
                is BigDecimal -> v.longValueExact()
                is Double, is Float -> BigDecimal((v as Number).toDouble()).longValueExact()
                else -> null
            }
        } catch (e: ArithmeticException) { null } ?: throw BadRequest("missing or invalid '$k'")
    }

    // ---- endpoints ----
    private fun register(o: JSONObject): Reply {
        val id = o.str("deviceId")
        val lat = o.num("lat").takeIf { it in -90.0..90.0 } ?: throw BadRequest("lat out of range")
        val lng = o.num("lng").takeIf { it in -180.0..180.0 } ?: throw BadRequest("lng out of range")
        val label = o.str("label", allowEmpty = true)
        val terms = o.long("termsAcceptedAt")
        val cell = h3.latLngToCellAddress(lat, lng, 8)
        val registeredAt = deviceMap[id]?.registeredAt ?: clock()
        deviceMap[id] = Device(id, lat, lng, label, terms, cell, registeredAt)
        return Reply(200, JSONObject().put("deviceId", id).put("homeH3", cell).toString())
    }

    private fun ingest(o: JSONObject): Reply {
        if (o.has("sentAt")) o.long("sentAt")
        val arr = o.opt("events") as? JSONArray ?: throw BadRequest("missing or invalid 'events'")
        val batch = (0 until arr.length()).map { i ->
            val e = arr.opt(i) as? JSONObject ?: throw BadRequest("events[$i] is not an object")
            try {
                Triple(e.str("deviceId"), e.str("eventType"), e.long("eventTs") to e.long("sequenceId"))
            } catch (b: BadRequest) {
                throw BadRequest("events[$i]: ${b.message}")
            }
        }
        val now = clock()
        var accepted = 0
        var duplicates = 0
        val unknown = LinkedHashSet<String>()
        for ((id, type, tsSeq) in batch) {
            if (id !in deviceMap) { unknown += id; continue }
            val list = eventMap.getOrPut(id) { ArrayList() }
            if (list.any { it.sequenceId == tsSeq.second }) { duplicates++; continue }
            list += Event(id, type, tsSeq.first, tsSeq.second, now)
            accepted++
        }
        return Reply(200, JSONObject().put("accepted", accepted).put("duplicates", duplicates)
            .put("unknownDevices", JSONArray(unknown.toList())).toString())
    }

    private fun delete(o: JSONObject): Reply {
        val id = o.str("deviceId")
        val existed = deviceMap.remove(id) != null
        eventMap.remove(id)
        return Reply(200, JSONObject().put("deleted", existed).toString())
    }

    private fun export(id: String): Reply {
        val d = deviceMap[id] ?: return Reply(404, error("unknown device"))
        val device = JSONObject().put("deviceId", d.deviceId).put("lat", d.lat).put("lng", d.lng)
            .put("label", d.label).put("termsAcceptedAt", d.termsAcceptedAt).put("homeH3", d.homeH3)
            .put("registeredAt", d.registeredAt)
        val events = JSONArray()
        for (e in eventMap[id].orEmpty().sortedBy { it.sequenceId }) {
            events.put(JSONObject().put("eventType", e.eventType).put("eventTs", e.eventTs)
                .put("sequenceId", e.sequenceId).put("receivedAt", e.receivedAt))
        }
        return Reply(200, JSONObject().put("device", device).put("events", events).toString())
    }

    // ---- area computations (called with the lock held) ----
    /** Mains readings ("plugged"/"unplugged") of the devices whose home cell is [cell], oldest first. */
    private fun mainsEvents(cell: String): List<Event> = deviceMap.values.filter { it.homeH3 == cell }
        .flatMap { eventMap[it.deviceId].orEmpty() }
        .filter { it.eventType == PLUGGED || it.eventType == UNPLUGGED }
        .sortedWith(compareBy({ it.eventTs }, { it.sequenceId }))

    /** Majority rule over each reporting device's latest reading: fewer than 2 → UNKNOWN, ties → GRID_OFF. */
    private fun majority(latest: Collection<String>): String = when {
        latest.size < 2 -> UNKNOWN_STATE
        latest.count { it == PLUGGED } * 2 > latest.size -> GRID_ON
        else -> GRID_OFF
    }

    private fun status(cell: String): AreaStatus {
        val events = mainsEvents(cell)
        val latest = LinkedHashMap<String, Event>()
        for (e in events) latest[e.deviceId] = e
        val n = latest.size
        val state = majority(latest.values.map { it.eventType })
        if (state == UNKNOWN_STATE) return AreaStatus(cell, state, 0, null, n)
        val agreeing = latest.values.filter { (it.eventType == PLUGGED) == (state == GRID_ON) }
            .map { it.eventTs }.sorted()
        val k = minOf(n / 2 + 1, agreeing.size)
        val eta = if (state == GRID_OFF) median(deviceOutages(events)) else null
        return AreaStatus(cell, state, agreeing[k - 1], eta, n)
    }

    private fun statusJson(s: AreaStatus): JSONObject = JSONObject().put("h3", s.h3).put("state", s.state)
        .put("since", s.since).put("eta", s.eta ?: JSONObject.NULL).put("devices", s.devices).put("updatedAt", clock())

    /** Lengths of each device's completed outages: an "unplugged" up to that device's next "plugged". */
    private fun deviceOutages(events: List<Event>): List<Long> {
        val start = HashMap<String, Long>()
        val lengths = ArrayList<Long>()
        for (e in events) {
            if (e.eventType == UNPLUGGED) start.putIfAbsent(e.deviceId, e.eventTs)
            else start.remove(e.deviceId)?.let { lengths += e.eventTs - it }
        }
        return lengths
    }

    private fun median(xs: List<Long>): Long? {
        if (xs.isEmpty()) return null
        val s = xs.sorted()
        return if (s.size % 2 == 1) s[s.size / 2] else (s[s.size / 2 - 1] + s[s.size / 2]) / 2
    }

    /** Intervals [from, to) in which the area majority was GRID_OFF, from replaying the readings up to [now]. */
    private fun areaOutages(events: List<Event>, now: Long): List<LongArray> {
        val latest = HashMap<String, String>()
        val out = ArrayList<LongArray>()
        var offSince: Long? = null
        var i = 0
        val upToNow = events.filter { it.eventTs <= now }
        while (i < upToNow.size) {
            val t = upToNow[i].eventTs
            while (i < upToNow.size && upToNow[i].eventTs == t) { latest[upToNow[i].deviceId] = upToNow[i].eventType; i++ }
            val off = majority(latest.values) == GRID_OFF
            if (off && offSince == null) offSince = t
            if (!off && offSince != null) { out += longArrayOf(offSince, t); offSince = null }
        }
        offSince?.let { out += longArrayOf(it, now) }
        return out
    }

    private fun overlap(iv: List<LongArray>, from: Long, to: Long): Long =
        iv.sumOf { maxOf(0L, minOf(it[1], to) - maxOf(it[0], from)) }

    private fun week(cell: String): JSONObject {
        val now = clock()
        val events = mainsEvents(cell)
        val hasData = events.any { it.eventTs <= now }
        val outages = areaOutages(events, now)
        val today = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).toLocalDate()
        val from = today.minusDays(6).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val inWindow = outages.filter { it[1] > from && it[0] <= now }
        val days = JSONArray()
        val hourOff = LongArray(24)
        val hourLen = LongArray(24)
        for (d in 0 until 7) {
            val dayStart = from + d * DAY
            val dayEnd = minOf(dayStart + DAY, now)
            val len = dayEnd - dayStart
            val frac = if (len > 0) 1.0 - overlap(inWindow, dayStart, dayEnd).toDouble() / len else 1.0
            val name = today.minusDays(6L - d).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.US)
            days.put(JSONArray().put(name).put(Math.round(frac * 1000) / 1000.0))
            for (h in 0 until 24) {
                val hs = dayStart + h * HOUR
                val he = minOf(hs + HOUR, now)
                if (he <= hs) continue
                hourLen[h] += he - hs
                hourOff[h] += overlap(inWindow, hs, he)
            }
        }
        val total = now - from
        val offTotal = overlap(inWindow, from, now)
        val uptime = if (hasData && total > 0) Math.round(100.0 * (total - offTotal) / total).toInt() else null
        val bestHour = if (!hasData) null else (0 until 24).filter { hourLen[it] > 0 }
            .maxByOrNull { h -> 1.0 - hourOff[h].toDouble() / hourLen[h] - h * 1e-9 }
        val longest = inWindow.maxOfOrNull { minOf(it[1], now) - maxOf(it[0], from) } ?: 0L
        return JSONObject().put("uptimePct", uptime ?: JSONObject.NULL).put("outages", inWindow.size)
            .put("longestMs", longest).put("days", days).put("bestHour", bestHour ?: JSONObject.NULL)
    }

    // ---- HTML pages ----
    private fun map(cell: String?): Reply {
        if (cell.isNullOrBlank()) return Reply(400, page("Map", "<p>Missing area (h3).</p>"), HTML)
        val s = status(cell)
        val text = when (s.state) {
            GRID_ON -> "Power is ON in area ${s.h3} since ${Instant.ofEpochMilli(s.since)} (${s.devices} sensors)."
            GRID_OFF -> "Power is OFF in area ${s.h3} since ${Instant.ofEpochMilli(s.since)} (${s.devices} sensors)" +
                (s.eta?.let { ", typical outage ${it / 60_000} min." } ?: ".")
            else -> "Power state in area ${s.h3} is unknown (${s.devices} reporting sensors)."
        }
        val body = """<p id="state" data-state="${s.state}">${esc(s.state)}</p>
            |<p id="summary">${esc(text)}</p>
            |<button id="share" onclick="shareArea()">Share</button>
            |<script>
            |function shareArea() {
            |  var text = document.getElementById('summary').textContent;
            |  if (window.Android) { window.Android.share(text); }
            |  else if (navigator.share) { navigator.share({ text: text }); }
            |}
            |</script>""".trimMargin()
        return Reply(200, page("Area ${s.h3}", body), HTML)
    }

    private fun page(title: String, body: String) =
        "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>${esc(title)}</title>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>\n" +
            "<body><h1>${esc(title)}</h1>\n$body\n</body></html>\n"

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    companion object {
        const val PLUGGED = "plugged"
        const val UNPLUGGED = "unplugged"
        const val GRID_ON = "GRID_ON"
        const val GRID_OFF = "GRID_OFF"
        const val UNKNOWN_STATE = "UNKNOWN"
        private const val JSON = "application/json"
        private const val HTML = "text/html"
        private const val HOUR = 3_600_000L
        private const val DAY = 24 * HOUR
        private val h3: H3Core by lazy { H3Core.newInstance() }
        private const val TERMS = "<p>This service records when your phone is plugged into or unplugged from a " +
            "charger and uses those readings to estimate whether mains power is on in your area.</p>" +
            "<p>Readings are shared in aggregate per area. You can delete your device and all its data at any time.</p>"
        private const val PRIVACY = "<p>We store a device identifier, the location you chose (reduced to an area " +
            "cell), a label and your charger events.</p><p>We do not sell your data. You can export or delete it " +
            "from the app at any time.</p>"
    }
}
