/*
 * Walks onboarding in the real MainActivity against a FakeServer: terms, notifications, the home
 * area with a simulated location fix, battery settings and the plug-in self test. setUpHomeArea
 * takes a fresh install to the battery step, answering the location request itself. The tests
 * continue from there, checking prefs, server registration and the settings intents that were
 * started.
 */
package com.fenvavo.app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestEnv
import app.settings.ComponentRegistry
import app.settings.SettingsStep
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
import org.robolectric.shadows.ShadowSystemClock
import server.FakeServer
import java.time.Duration

/** The onboarding through the real MainActivity: terms, home area, battery steps, self test. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val server = FakeServer().start()
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Before fun setUp() = TestEnv.setUp(server)
    @After fun tearDown() = server.stop()

    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()
    /**
     * Throws when no node contains the text, so each call is an assertion.
     */
    private fun shown(text: String) = rule.onNodeWithText(text, substring = true).assertExists()

    /** WELCOME → notifications (already granted) → "Set my home area" → location granted (at a known place) → BATTERY. */
    private fun setUpHomeArea() {
        tap("I agree")
        tap("Allow notifications"); shown("Notifications set.")
        val lm = shadowOf(TestEnv.app.getSystemService(LocationManager::class.java))
        // Both providers are enabled with a fix at the same point, so whichever one the app asks
        // gives that place.
        for (p in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            lm.setProviderEnabled(p, true)
            lm.simulateLocation(Location(p).apply { latitude = 6.5244; longitude = 3.3792; accuracy = 10f; time = System.currentTimeMillis() })
        }
        tap("Set my home area")
        rule.runOnUiThread {
            // Answers the request as the system would: grants the recorded permissions, then calls
            // the result callback with each one granted.
            val request = shadowOf(rule.activity).lastRequestedPermission
            shadowOf(TestEnv.app).grantPermissions(*request.requestedPermissions)
            @Suppress("DEPRECATION")
            rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        // Registration goes over HTTP, so the battery step can appear late; this waits up to ten
        // seconds.
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Keep FenvaVo running")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun termsAcceptedTwiceKeepsOneTime() {
        TestEnv.onboard()
        tap("I agree")
        shown("Back to terms")
        val first = TestEnv.prefs.getLong("terms_accepted_at", 0)
        assertTrue(first > 0)
        // Moves the clock on so a second write of the time would differ from the first.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        tap("Back to terms")
        shown("Before you start")
        tap("I agree")
        shown("Back to terms")
        // Accepting again must leave the first acceptance time in place.
        assertEquals(first, TestEnv.prefs.getLong("terms_accepted_at", 0))
    }

    @Test fun homeAreaSetupRegistersAndShowsBattery() {
        setUpHomeArea()
        val id = app.status.AppPrefs(TestEnv.app).deviceId
        val h3 = TestEnv.prefs.getString("home_h3", null)
        assertTrue(id in server.devices())
        assertEquals(server.device(id)!!.homeH3, h3)
        assertTrue(TestEnv.prefs.getBoolean("onboarded", false))
        shown("Keep FenvaVo running")
        assertTrue(TestEnv.app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    @Test fun batteryStepsStartTheirSettings() {
        setUpHomeArea()
        val app = shadowOf(TestEnv.app)
        // Empties the started-activity queue so each read below belongs to the tap just before it.
        while (app.nextStartedActivity != null) Unit
        tap("Allow")
        val allow = app.nextStartedActivity
        // Allow asks the system to exempt this package from battery optimization, naming it in a
        // package: URI.
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", allow.action)
        assertEquals("package:" + TestEnv.app.packageName, allow.dataString)
        tap("Open settings")
        val open = app.nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", open.action)
        assertEquals("package:" + TestEnv.app.packageName, open.dataString)
        for (maker in listOf("INFINIX MOBILITY LIMITED", "TECNO MOBILE LIMITED")) { // as such phones name their maker
            assertEquals("Phone Master", SettingsStep.forMaker(maker).title)
            // single() throws unless exactly one component is registered for the maker.
            assertEquals("com.transsion.phonemaster", ComponentRegistry.instance(maker).components.single().packageName)
        }
    }

    @Test fun selfTestPassIsRecordedOnlyWithBothRows() {
        setUpHomeArea()
        TestEnv.prefs.edit().putLong("self_test_started_at", 100).putLong("last_event_at", 200).putLong("last_ack_at", 300).commit() // an earlier run
        tap("Next")
        shown("Plug-in test")
        // The stored 100 to 300 come from the earlier run, so a start time above 300 shows the
        // screen began a new run.
        rule.waitUntil(5_000) { TestEnv.prefs.getLong("self_test_started_at", 0) > 300 }
        val start = TestEnv.prefs.getLong("self_test_started_at", 0)
        // An event after the new start fills only the first row.
        TestEnv.prefs.edit().putLong("last_event_at", start + 1).commit()
        // Moves the Compose clock on so the screen's timed work runs before the check.
        rule.mainClock.advanceTimeBy(2_000)
        rule.waitForIdle()
        // One row alone must not record a pass.
        assertFalse(TestEnv.prefs.getBoolean("self_test_passed", false))
        TestEnv.prefs.edit().putLong("last_ack_at", start + 2).commit()
        rule.mainClock.advanceTimeBy(2_000)
        // Once an ack also follows the start, both rows hold and the pass is saved.
        rule.waitUntil(5_000) { TestEnv.prefs.getBoolean("self_test_passed", false) }
        shown("Done")
    }
}
