/*
 * Drives MainActivity under Robolectric against a FakeServer for a user who has already finished
 * onboarding, covering data deletion and download, the pending count, the week card, the area step
 * and the live map. setUp registers the device over HTTP, writes the onboarding prefs, queues one
 * event and recreates the activity so it starts from those prefs. Each test then taps through the
 * Compose tree by visible text and checks server state, prefs, the events table and the intents
 * Robolectric records. The started-activity and started-service records are queues that each read
 * consumes, so tests drain or read them in order.
 */
package com.fenvavo.app.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import api.ApiClient
import app.TestEnv
import app.charger.ui.ThemeMode
import app.charger.ui.themeFor
import app.charger.ui.weekStats
import app.status.AppPrefs
import app.status.AreaSnapshot
import app.status.AreaStatusUpdater
import com.fenvavo.app.sensor.SensorService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.FakeServer

@RunWith(RobolectricTestRunner::class)
class HomeStatusTest {
    /**
     * Built with the test instance, so each test gets its own server, which tearDown stops.
     */
    private val server = FakeServer().start()
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Set in setUp: this phone's device id and the area key the server returned for it, which
     * later checks compare against.
     */
    private lateinit var id: String
    private lateinit var h3: String

    /** An onboarded user with a registered device and home_h3: the app opens on STATUS. */
    @Before fun setUp() {
        TestEnv.setUp(server)
        id = AppPrefs(TestEnv.app).deviceId
        // The device is registered through ApiClient rather than the onboarding screens; homeH3
        // from the response body is the area key every area check uses.
        h3 = JSONObject(ApiClient().registerDevice(id, 6.5244, 3.3792, "", 1).body).getString("homeH3")
        // Writes the state a finished onboarding leaves, so the app opens on STATUS; commit()
        // returns only after the write.
        TestEnv.prefs.edit().putBoolean("onboarded", true).putLong("terms_accepted_at", 1).putString("home_h3", h3)
            .putString("home_lat", "6.5244").putString("home_lng", "3.3792").commit()
        // This one queued event gives the status page its '1 waiting to send' line and is the
        // single row the failed delete must keep.
        TestEnv.queue("plugged" to 1L)
        // The rule launched the activity before this method ran, so it is recreated to read the
        // prefs written above.
        rule.activityRule.scenario.recreate()
    }
    @After fun tearDown() = server.stop()

    /**
     * onNodeWithText needs exactly one matching node, so a text that appears twice makes the tap
     * fail.
     */
    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()
    /**
     * Returns a boolean instead of asserting, so it also serves for absence checks and inside
     * waitUntil; it matches text anywhere within a node.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = rule.waitUntil(5000) { shows(text) }
    /**
     * Reads the newest request under the unique name watchdog; last() throws when there is none,
     * so callers schedule work first.
     */
    private fun watchdog() = androidx.work.WorkManager.getInstance(TestEnv.app).getWorkInfosForUniqueWork("watchdog").get().last().state

    @Test fun deleteWithTheServerDownKeepsEverything() {
        // The wait below confirms that this armed failure landed on the delete endpoint.
        tap("Delete my data"); server.failNext = 503; tap("Delete")
        // Waits for the server to log the failed delete, then lets the UI settle before the
        // checks.
        rule.waitUntil(10_000) { server.requests().any { it.path == "/v1/devices/delete" && it.status == 503 } }; rule.waitForIdle()
        // Nothing may be lost on either side: the device stays registered, home_h3 stays set and
        // the event queued in setUp stays.
        assertTrue(id in server.devices())
        assertEquals(h3, TestEnv.prefs.getString("home_h3", null))
        assertEquals(1, TestEnv.events().size)
        rule.onNodeWithText("Could not delete your data on the server", substring = true).assertExists()
    }

    @Test fun deleteWithTheServerUpClearsBothSidesAndStopsSensing() {
        // Gives the delete a watchdog request to cancel and gives watchdog() something to read.
        scheduling.WorkScheduler.schedule(TestEnv.app)
        tap("Delete my data"); tap("Delete")
        waitFor("Before you start") // TERMS comes last, after sensing is stopped on the main thread
        assertTrue(id !in server.devices() && TestEnv.events().isEmpty())
        assertFalse(TestEnv.prefs.getBoolean("onboarded", false))
        // nextStoppedService pops the oldest stopService intent recorded, so this checks that
        // SensorService was stopped first.
        assertEquals(SensorService::class.java.name, shadowOf(TestEnv.app).nextStoppedService.component!!.className)
        assertEquals(androidx.work.WorkInfo.State.CANCELLED, watchdog())
    }

    @Test fun failedDownloadShowsTheMessageAndEnablesTheButtonAgain() {
        // Armed before the tap, so the download request itself gets the 503.
        server.failNext = 503; tap("Download my data")
        waitFor("Check your data and try again")
        rule.onNodeWithText("Download my data").assertIsEnabled()
    }

    @Test fun pendingCountShowsOnlyWhenPositive() {
        assertTrue(shows("1 waiting to send"))
        // Empties the events table directly, then recreates the activity so the count is read from
        // zero rows.
        app.status.EventDatabase.statusUpdater.getEventsDb(TestEnv.app).writableDatabase.delete("events", null, null)
        rule.activityRule.scenario.recreate()
        // Checks the shorter text, so no count at all, such as 0, may appear.
        assertFalse(shows("waiting to send"))
    }

    @Test fun weekCardIsSharedAsAnImage() {
        tap("Share my week")
        var started: Intent? = null
        // The chooser may start after the tap returns, so the queue is polled; each poll consumes
        // one entry.
        rule.waitUntil(5000) { started = shadowOf(TestEnv.app).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        // The chooser carries the actual share intent in EXTRA_INTENT.
        @Suppress("DEPRECATION") val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The image goes out as a content URI with a read grant, so the receiving app can open it.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test fun weekAnswerAndThemes() {
        // days entries are [name, fraction] arrays and come back as Pairs; a JSON null bestHour
        // stays null.
        val w = weekStats("""{"uptimePct":93,"outages":2,"longestMs":5000,"days":[["Mon",0.93]],"bestHour":null}""")
        assertEquals(93, w.uptimePct); assertEquals(2, w.outages); assertEquals(kotlin.Pair("Mon", 0.93), w.days[0]); assertEquals(null, w.bestHour)
        // Only the first field differs between these two snapshots, and it turns LIT into DARK; no
        // snapshot at all gives NEUTRAL.
        assertEquals(ThemeMode.LIT, themeFor(AreaSnapshot("GRID_ON", 1, null, 1)))
        assertEquals(ThemeMode.DARK, themeFor(AreaSnapshot("GRID_OFF", 1, null, 1)))
        assertEquals(ThemeMode.NEUTRAL, themeFor(null))
    }

    /** This phone and a neighbour report [kind] at [at] (plugged a minute ago: the server reads light in the area). */
    private fun lightInArea(kind: String = "plugged", at: Long = System.currentTimeMillis() - 60_000, seq: Int = 1) {
        // A second device at the same point lands in the same area, so the server holds two
        // reports for it.
        val other = "neighbour"
        ApiClient().registerDevice(other, 6.5244, 3.3792, "", 1)
        // Both devices send the same kind, time and sequence number; later calls pass a higher seq
        // so each device's sequence keeps rising.
        val events = listOf(id, other).map { d ->
            JSONObject().put("deviceId", d).put("eventType", kind).put("eventTs", at).put("sequenceId", seq) }
        ApiClient().send("POST", "/v1/events", JSONObject().put("events", org.json.JSONArray(events)).toString())
    }

    @Test fun areaStepShowsTheLiveReadingAndSharesTheNotifierText() {
        lightInArea()
        // Start and four Next taps walk the charger steps to the area step.
        tap("Charger steps and area"); tap("Start"); repeat(4) { tap("Next") }
        waitFor("Light dey")
        tap("Share")
        val chooser = shadowOf(TestEnv.app).nextStartedActivity
        @Suppress("DEPRECATION") val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message argument is the shared text itself, so a failure prints what was sent.
        assertTrue(text, text.startsWith("Light dey for our area (on for ") && text.contains(h3))
        // Both devices now report unplugged at the current time with sequence 2, and Refresh must
        // show the change.
        lightInArea("unplugged", System.currentTimeMillis(), 2); tap("Refresh")
        waitFor("No light")
    }

    @Test fun stopAndStartSensingWithItsWatchdog() {
        scheduling.WorkScheduler.schedule(TestEnv.app)
        tap("Stop sensing")
        assertEquals(SensorService::class.java.name, shadowOf(TestEnv.app).nextStoppedService.component!!.className)
        assertEquals(androidx.work.WorkInfo.State.CANCELLED, watchdog())
        // Drains earlier start requests so the check after Start sensing reads that tap's request.
        while (shadowOf(TestEnv.app).nextStartedService != null) continue
        tap("Charger steps and area"); waitFor("Keep this phone"); rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() } // STATUS again
        tap("Start sensing")
        assertEquals(SensorService::class.java.name, shadowOf(TestEnv.app).nextStartedService.component!!.className)
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, watchdog())
        rule.onNodeWithText("Stop sensing").assertExists()
    }

    @Test fun offlineAreaStepShowsTheLastReading() {
        // fetchAreaStatus stores a reading while the server is up; stopping the server then leaves
        // the area step only that stored reading.
        lightInArea(); AreaStatusUpdater.fetchAreaStatus(TestEnv.app); server.stop()
        tap("Charger steps and area"); tap("Start"); repeat(4) { tap("Next") }
        waitFor("OFFLINE")
        assertTrue(shows("Light dey") && shows("On for "))
    }

    @Test fun refreshAfterAnOfflineFirstReadingWithNoneStoredReadsTheArea() {
        // The app is pointed away from the fake server and no reading was fetched first, so the
        // area step opens offline with nothing stored.
        lightInArea(); System.setProperty("fenvavo.server", "http://127.0.0.1:9")
        tap("Charger steps and area"); tap("Start"); repeat(4) { tap("Next") }
        waitFor("Offline")
        // Refresh must try the network again rather than stopping at the missing stored reading.
        System.setProperty("fenvavo.server", server.baseUrl); tap("Refresh")
        waitFor("Light dey")
    }

    @Test fun liveMapLoadsTheAreaPageWithItsShareBridgeAndBackClosesItThenLeavesHome() {
        // STATUS is scrolled down before HOME opens, which the next check relies on.
        rule.onNodeWithText("Back to terms").performScrollTo(); tap("Charger steps and area")
        rule.onNodeWithText("Keep this phone", substring = true).assertIsDisplayed() // HOME opens at its top
        tap("Start"); repeat(4) { tap("Next") }
        tap("Open live map"); waitFor("Close map")
        // Depth-first search of the view tree that returns the first WebView, or null when there
        // is none.
        fun find(v: android.view.View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val webView = find(rule.activity.window.decorView)!!
        val web = shadowOf(webView)
        // The map page comes from the same server, with the home area key in the query.
        assertEquals(server.baseUrl + "/map?h3=" + h3, web.lastLoadedUrl)
        (web.getJavascriptInterface("Android") as app.charger.ui.ShareBridge).share("Light dey on our street")
        @Suppress("DEPRECATION") val send = shadowOf(TestEnv.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Light dey on our street", send.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION") val client = web.webViewClient // another site's link opens in the browser, away from the bridge
        // Returning true keeps the WebView from loading the foreign URL, and the next line checks
        // that an activity opened it instead.
        rule.runOnUiThread { assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/a")) }
        assertEquals("https://other.example/a", shadowOf(TestEnv.app).nextStartedActivity.dataString)
        // Links on the map server itself stay inside the WebView.
        rule.runOnUiThread { assertFalse(client.shouldOverrideUrlLoading(webView, server.baseUrl + "/map?h3=x")) }
        // The first back press closes the map but stays on the area step.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("YOUR AREA")
        assertFalse(shows("Close map"))
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("Back to terms") // HOME opens from STATUS and goes back there
    }
}
