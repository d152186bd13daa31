// Stand-in for the phone: starts the app in Robolectric (with the server stand-in) and lets a person use it from
// the command line, one command a line (plug/unplug the charger, boot, run pending work, deliver a push, ...).
// This is the host's part, run by stubs/device.sh; it is not a test.
package device

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import api.ApiClient
import app.status.AppPrefs
import app.status.EventDatabase
import com.fenvavo.app.FenvaVoApp
import com.fenvavo.app.push.AlertMessagingService
import com.fenvavo.app.sensor.BootReceiver
import com.fenvavo.app.sensor.SensorService
import com.fenvavo.app.sensor.Watchdog
import kotlinx.coroutines.runBlocking
import monitor.BatteryReceiver
import monitor.PollTask
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import server.FakeServer
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.system.exitProcess
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenvavo.app.ui.MainActivity
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

fun main(args: Array<String>) {
    if (args.isNotEmpty()) System.setProperty("device.commands", args.joinToString(";"))
    val result = JUnitCore().run(DeviceSession::class.java)
    result.failures.forEach { println("session failed: ${it.trace}") }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceSession {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val lightdey get() = app.getSharedPreferences("lightdey", 0)
    private val server = FakeServer(0)
    private var sensor: ServiceController<SensorService>? = null
    private var neighbours = 0
    private var activity: ActivityController<MainActivity>? = null
    /** The permission screen the app started and no grant or refusal has answered yet. */
    private var permissionScreen: Intent? = null

    private fun out(s: String) { println(s); System.out.flush() }
    /**
     * Runs the main looper's tasks that are due, then one frame: while a screen waits for its next frame, the
     * looper holds plain messages (a broadcast, say) behind that frame (frames come only as the clock moves, see session()).
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).run { idle(); idleFor(Duration.ofMillis(16)) }
    private fun wm() = WorkManager.getInstance(app)

    /** The phone's clock follows the wall clock (Robolectric's clock stands still otherwise). */
    private fun syncClock() {
        val lag = Instant.now().toEpochMilli() - System.currentTimeMillis()
        if (lag > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(lag))
    }

    @Test
    fun session() {
        syncClock()
        // A phone's 60 frames a second, each when the clock reaches it (unpaused, Robolectric moves the clock on at
        // every frame, so a screen's endless animation would never let the looper go idle).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        server.start()
        System.setProperty("fenvavo.server", server.baseUrl)
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setMinimumLoggingLevel(Log.DEBUG).build())
        out("device: app ${app.packageName} on SDK 35, server ${server.baseUrl}")
        run("grant-notifications")
        val given = System.getProperty("device.commands")
        val lines = given?.split(';')?.asSequence() ?: BufferedReader(InputStreamReader(System.`in`)).lineSequence()
        try {
            for (raw in lines) {
                val line = raw.trim()
                if (line.isEmpty() || line.startsWith("#")) continue
                if (line == "quit" || line == "exit") { out("> $line"); break }
                run(line)
            }
        } finally {
            sensor?.destroy()
            activity?.pause()?.stop()?.destroy()
            server.stop()
        }
    }

    private fun run(line: String) {
        out("> $line")
        try {
            syncClock()
            val parts = line.split(Regex("\\s+"), 2)
            command(parts[0], parts.getOrElse(1) { "" }.trim())
        } catch (t: Throwable) {
            out("error: " + t.stackTraceToString().lines().take(5).joinToString("\n  "))
        }
        try { startRequestedServices(); idle(); state() } catch (t: Throwable) { out("error (state): $t") }
    }

    private fun command(name: String, arg: String) {
        val a = arg.split(Regex("\\s+")).filter { it.isNotEmpty() }
        when (name) {
            "screen" -> screen()
            "tap" -> { val node = find(arg); (generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
                ?: error("'${arg}' is not clickable")).action!!.invoke(); out("tapped '$arg'"); startRequestedServices(); screen() }
            "grant", "refuse" -> answerPermissions(name == "grant", a)
            "back" -> { shown().onBackPressedDispatcher.onBackPressed(); out("back pressed"); screen() }
            "shot" -> shot(arg)
            "scroll" -> scroll(arg)
            "wait" -> { val end = Instant.now().plusMillis(((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong())
                while (Instant.now().isBefore(end)) { syncClock(); idle(); Thread.sleep(50) }; if (activity != null) screen() }
            "help" -> out("commands: screen | tap <text> | scroll <text> | wait <seconds> | grant|refuse [permission…] | back | shot <file.png> | onboard <lat> <lng> | start | boot | service | stop-service | plug ac|usb|wireless | unplug" +
                " | work | poll | neighbours <n> plugged|unplugged | push <title> | <body> | <feederId> | token <value>" +
                " | location <lat> <lng> | grant-notifications | prefs | watchdog | help | quit")
            "onboard" -> onboard(a[0].toDouble(), a[1].toDouble())
            "start" -> { (app as FenvaVoApp).onCreate(); out("app start re-run (FenvaVoApp.onCreate)") }
            "boot" -> boot()
            "service" -> startSensor(Intent(app, SensorService::class.java))
            "stop-service" -> { sensor?.destroy() ?: out("SensorService was not running"); sensor = null; out("SensorService destroyed") }
            "plug" -> charger(when (a.firstOrNull()) { "ac" -> 1; "usb" -> 2; "wireless" -> 4; else -> error("plug ac|usb|wireless") })
            "unplug" -> charger(0)
            "work" -> work()
            "poll" -> poll()
            "neighbours" -> neighbours(a[0].toInt(), a[1])
            "push" -> push(arg.split('|').map { it.trim() })
            "token" -> {
                deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", arg))
                out("push_topic = ${lightdey.getString("push_topic", null)}")
            }
            "location" -> location(a[0].toDouble(), a[1].toDouble())
            "grant-notifications" -> { shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); out("granted POST_NOTIFICATIONS") }
            "prefs" -> { printPrefs("lightdey"); printPrefs("area_status") }
            "watchdog" -> {
                if (workInfos().none { it.first == "watchdog" && it.second.state == WorkInfo.State.ENQUEUED }) { out("no Watchdog scheduled: the system runs none"); return }
                // The worker is built and run outside WorkManager, so its result is only printed
                // and the enqueued request stays as it was, unlike a run by WorkManager, which
                // records the outcome.
                val worker = TestListenableWorkerBuilder.from(app, Watchdog::class.java).build()
                out("Watchdog (SensorService.isRunning=${SensorService.isRunning}) -> ${runBlocking { worker.doWork() }}")
            }
            else -> error("unknown command '$name' (try help)")
        }
    }

    private fun onboard(lat: Double, lng: Double) {
        val now = System.currentTimeMillis()
        lightdey.edit().putBoolean("onboarded", true).putString("home_lat", lat.toString())
            .putString("home_lng", lng.toString()).putLong("terms_accepted_at", now).putString("terms_version", "2026-10-30").commit()
        val prefs = AppPrefs(app)
        val r = ApiClient().registerDevice(prefs.deviceId, lat, lng, prefs.deviceLabel, now)
        out("onboarded at $lat,$lng; register device ${prefs.deviceId} -> HTTP ${r.code} ${r.body}")
        if (r.isSuccessful) lightdey.edit().putString("home_h3", JSONObject(r.body).getString("homeH3")).commit()
    }

    private fun boot() {
        // Only the service controller is torn down, and FenvaVoApp.onCreate runs again on the same
        // Application object, so static state from before survives; a real reboot ends the
        // process, and Android calls Application.onCreate once per new process.
        sensor?.let { it.destroy(); sensor = null; out("(reboot: SensorService destroyed)") }
        (app as FenvaVoApp).onCreate()
        out("process start: FenvaVoApp.onCreate")
        val intent = Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)
        if (shadowOf(app).getReceiversForIntent(intent).any { it is BootReceiver }) {
            app.sendBroadcast(intent); idle(); out("broadcast BOOT_COMPLETED")
        } else {
            // Android delivers BOOT_COMPLETED only to receivers registered for it, but here
            // BootReceiver gets the intent by a direct call even when none is registered.
            BootReceiver().onReceive(app, intent); out("BOOT_COMPLETED handed to BootReceiver.onReceive (no routed receiver)")
        }
    }

    /** Starts (or re-starts) SensorService as the system does after startForegroundService. */
    private fun startSensor(intent: Intent) {
        val running = sensor
        if (running == null) {
            sensor = Robolectric.buildService(SensorService::class.java, intent).create().startCommand(0, 1)
            out("SensorService created and started")
        } else {
            running.withIntent(intent).startCommand(0, 2); out("SensorService already running: onStartCommand")
        }
    }

    private fun startRequestedServices() {
        while (true) { // stopService: the system destroys the running service
            val stop = shadowOf(app).nextStoppedService ?: break
            if (stop.component?.className == SensorService::class.java.name && sensor != null) {
                sensor!!.destroy(); sensor = null; out("SensorService stopped (stopService)")
            }
        }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className == SensorService::class.java.name) startSensor(intent)
            else out("(start request not handled: $intent)")
        }
    }

    private fun charger(plugged: Int) {
        // This sticky ACTION_BATTERY_CHANGED carries only the plugged extra, with 1, 2 and 4 as
        // BatteryManager's AC, USB and wireless values; the system's broadcast also carries level,
        // scale, status and more, which any reader here finds missing.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", plugged))
        val action = if (plugged != 0) Intent.ACTION_POWER_CONNECTED else Intent.ACTION_POWER_DISCONNECTED
        app.sendBroadcast(Intent(action).setPackage(app.packageName))
        idle(); BatteryReceiver.executor.submit {}.get(); idle()
        out("battery plugged=$plugged, broadcast ${action.substringAfterLast('.')}")
        printEvents()
        out("last_event_kind = ${lightdey.getString("last_event_kind", null)}")
    }

    private fun work() {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        val processor = WorkManagerImpl.getInstance(app).processor
        val triggered = HashSet<UUID>()
        repeat(10) {
            val fresh = workInfos().map { it.second }.filter { it.state == WorkInfo.State.ENQUEUED && triggered.add(it.id) }
            for (info in fresh) {
                driver.setAllConstraintsMet(info.id); driver.setInitialDelayMet(info.id)
                if (info.periodicityInfo != null) driver.setPeriodDelayMet(info.id)
            }
            fun busy() = processor.hasWork() || triggered.any { wm().getWorkInfoById(it).get()?.state == WorkInfo.State.RUNNING }
            val end = Instant.now().plusSeconds(30) // UploadWorker runs on background threads and talks HTTP
            while (busy() && Instant.now().isBefore(end)) { idle(); Thread.sleep(20) }
            if (busy()) out("(work still running after 30 s)") else idle()
        }
        out("ran ${triggered.size} work request(s)")
        printEvents()
        val id = AppPrefs(app).deviceId
        val stored = server.events(id)
        out("server events for $id: ${stored.size}")
        stored.forEach { out("  #${it.sequenceId} ${it.eventType} ts=${it.eventTs}") }
        for (k in listOf("last_ack_at", "last_ack_kind", "last_upload_error")) out("$k = ${lightdey.all[k]}")
    }

    private fun poll() {
        // Android hands code a service only after its onCreate has run, but with none running here
        // PollTask gets an instance that was built and never created.
        val service = sensor?.get() ?: Robolectric.buildService(SensorService::class.java).get()
            .also { out("(SensorService not running: polling with an uncreated instance)") }
        PollTask(0, service).run()
        out("polled the area state")
        printPrefs("area_status")
    }

    private fun neighbours(n: Int, kind: String) {
        require(kind == "plugged" || kind == "unplugged") { "neighbours <n> plugged|unplugged" }
        val lat = lightdey.getString("home_lat", null) ?: error("no home location (onboard first)")
        val lng = lightdey.getString("home_lng", null)!!
        val http = HttpClient.newHttpClient()
        fun post(path: String, body: String): String {
            val req = HttpRequest.newBuilder(URI.create(server.baseUrl + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build()
            val res = http.send(req, HttpResponse.BodyHandlers.ofString())
            check(res.statusCode() == 200) { "$path -> HTTP ${res.statusCode()} ${res.body()}" }
            return res.body()
        }
        repeat(n) {
            val id = "neighbour-${++neighbours}"
            val now = System.currentTimeMillis()
            post("/v1/devices", """{"deviceId":"$id","lat":$lat,"lng":$lng,"label":"neighbour","termsAcceptedAt":$now}""")
            post("/v1/events", """{"sentAt":$now,"events":[{"deviceId":"$id","eventType":"$kind","eventTs":$now,"sequenceId":1}]}""")
            out("$id registered at $lat,$lng and reported $kind")
        }
        val h3 = lightdey.getString("home_h3", null)
        if (h3 != null) out("server area $h3: ${server.areaStatus(h3)}")
    }

    private fun push(p: List<String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("google.message_id", "0:${System.currentTimeMillis()}").putExtra("from", "/topics/alerts")
            .putExtra("collapse_key", app.packageName)
        p.getOrNull(0)?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("gcm.notification.title", it) }
        p.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("gcm.notification.body", it) }
        p.getOrNull(2)?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("feederId", it) }
        deliver(intent)
    }

    /** A message or a new token, as Firebase hands it to the app's messaging service. */
    private fun deliver(intent: Intent) {
        Robolectric.buildService(AlertMessagingService::class.java, intent).create().startCommand(0, 1).destroy()
        out("delivered ${intent.action} to AlertMessagingService")
    }

    /** The launcher activity, started (as from the launcher icon) on first use. */
    private fun shown(): MainActivity = (activity ?: Robolectric.buildActivity(MainActivity::class.java).setup()
        .also { activity = it; out("launched ${MainActivity::class.java.name}") }).get()

    /**
     * Lets Compose recompose and draw: half a second of frames, the clock moving on with them. As a display would,
     * each frame lays the screen out (Compose lays out when it draws, and Robolectric draws nothing).
     */
    private fun frames() {
        val looper = shadowOf(Looper.getMainLooper())
        val root = composeRoot()
        repeat(30) { looper.idleFor(Duration.ofMillis(16)); root?.measureAndLayoutForTest() }
    }

    private fun composeRoot(): RootForTest? {
        fun walk(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return activity?.get()?.window?.decorView?.let(::walk)
    }

    private fun semanticsRoot(): SemanticsNode {
        shown()
        return (composeRoot() ?: error("no Compose view on screen")).semanticsOwner.unmergedRootSemanticsNode
    }

    /** The semantics tree in reading order (depth first). */
    private fun nodes(): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return walk(semanticsRoot())
    }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }

    private fun find(part: String): SemanticsNode {
        shown(); frames()
        val all = nodes()
        return all.firstOrNull { text(it).equals(part, ignoreCase = true) } ?: all.firstOrNull { text(it)?.contains(part, ignoreCase = true) == true }
            ?: error("no '$part' on screen")
    }

    /** Brings a text into view: each scrolling list around it, innermost first, scrolls it to its bottom edge. */
    private fun scroll(part: String) {
        val target = find(part)
        val lists = generateSequence(target.parent) { it.parent }.filter { SemanticsActions.ScrollBy in it.config }.map { it.id }.toList()
        if (lists.isEmpty()) error("'$part' is not in a scrolling list")
        for (id in lists) {
            val all = nodes() // fresh positions (unclipped: a node out of view has empty clipped bounds)
            val node = all.first { it.id == target.id }
            val list = all.first { it.id == id }
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, node.positionInRoot.y + node.size.height - list.positionInRoot.y - list.size.height)
            frames()
        }
        out("scrolled to '$part'")
        screen()
    }

    /** The screen's texts, top to bottom; a clickable one in [brackets]. */
    private fun screen() {
        shown(); frames()
        out("screen:")
        for (n in nodes()) {
            val t = text(n) ?: continue
            val click = generateSequence(n) { it.parent }.any { SemanticsActions.OnClick in it.config }
            out(if (click) "  [$t]" else "  $t")
        }
    }

    /** Answers the activity's pending permission request (all of it, or the permissions named). */
    private fun answerPermissions(grant: Boolean, named: List<String>) {
        val act = shown()
        val requestScreen = permissionScreen ?: error("no permission request pending")
        permissionScreen = null
        val req = shadowOf(act as Activity).lastRequestedPermission
        val answered = req.requestedPermissions.map { p -> p to (grant == (named.isEmpty() || named.any { p.endsWith(it) })) }
        answered.filter { it.second }.map { it.first }.toTypedArray().let { if (it.isNotEmpty()) shadowOf(app).grantPermissions(*it) }
        answered.filter { !it.second }.map { it.first }.toTypedArray().let { if (it.isNotEmpty()) shadowOf(app).denyPermissions(*it) }
        // As the system does: the permission screen's result (names and grant results) goes back to the activity,
        // which ends the pending request and hands the answer on.
        shadowOf(act).receiveResult(requestScreen, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, req.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                answered.map { if (it.second) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray()))
        out(answered.joinToString(", ") { "${it.first.substringAfterLast('.')} ${if (it.second) "granted" else "refused"}" })
        screen()
    }

    private fun shot(file: String) {
        val v = shown().window.decorView
        frames()
        val bmp = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        java.io.File(file).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("saved ${v.width}x${v.height} screenshot to $file")
    }

    private fun location(lat: Double, lng: Double) {
        // With the app's screen up the location permissions are the user's to answer (grant/refuse).
        if (activity == null) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            lm.setProviderEnabled(provider, true)
            lm.simulateLocation(Location(provider).apply {
                latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
            })
        }
        out("location $lat,$lng on gps and network" + if (activity == null) "; location permissions granted" else "")
    }

    private fun workInfos(): List<Pair<String, WorkInfo>> =
        listOf("upload", "watchdog").flatMap { n -> wm().getWorkInfosForUniqueWork(n).get().map { n to it } }

    private fun printEvents() {
        val rows = ArrayList<String>()
        EventDatabase.statusUpdater.getEventsDb(app).readableDatabase.rawQuery("SELECT id, kind, ts FROM events ORDER BY id", null)
            .use { c -> while (c.moveToNext()) rows += "  ${c.getLong(0)} ${c.getString(1)} ts=${c.getLong(2)}" }
        out("events table: ${rows.size} row(s)")
        rows.forEach(::out)
    }

    private fun printPrefs(name: String) {
        val all = app.getSharedPreferences(name, 0).all.toSortedMap()
        out("prefs $name:" + if (all.isEmpty()) " (empty)" else "")
        all.forEach { (k, v) -> out("  $k = $v") }
    }

    /** After each command: posted notifications, running services, pending work. */
    private fun state() {
        val notes = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        out("notifications: ${notes.size}")
        for (n in notes) out("  [${n.channelId}] ${n.extras.getCharSequence(Notification.EXTRA_TITLE)} | " +
            "${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        generateSequence { shadowOf(app).nextStartedActivity }.forEach {
            out("activity started: $it")
            if (it.action == PackageManager.ACTION_REQUEST_PERMISSIONS) permissionScreen = it
            @Suppress("DEPRECATION") val inner = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return@forEach
            @Suppress("DEPRECATION") val stream = inner.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)
            out("  chooser \"${it.getStringExtra(Intent.EXTRA_TITLE) ?: ""}\": ${inner.action} ${inner.type}" +
                (inner.getStringExtra(Intent.EXTRA_TEXT)?.let { t -> " text \"$t\"" } ?: "") + (stream?.let { u -> " stream $u" } ?: ""))
        }
        val pending = shadowOf(app).allStartedServices.map { it.component?.shortClassName }
        out("services: SensorService ${if (sensor != null) "running" else "not running"} (isRunning=${SensorService.isRunning})" +
            if (pending.isEmpty()) "" else "; start requests pending: $pending")
        val infos = workInfos()
        out("work:" + if (infos.isEmpty()) " none" else "")
        for ((name, i) in infos) {
            out("  $name ${i.id.toString().take(8)} ${i.state}" + (if (i.runAttemptCount > 0) " attempts=${i.runAttemptCount}" else "") +
                (if (i.periodicityInfo != null) " every ${i.periodicityInfo!!.repeatIntervalMillis / 60000} min" else ""))
        }
    }
}
