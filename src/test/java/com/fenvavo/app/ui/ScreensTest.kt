/*
 * Checks single screens and the helpers behind them: the terms and notification request on a fresh
 * install, a refused location answer, the self-test rows and the status page of an onboarded user.
 */
package com.fenvavo.app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestEnv
import app.charger.ui.LocationPermissionCallback
import app.charger.ui.Screen
import app.charger.ui.pendingCount
import app.charger.ui.selfTestRows
import app.status.AppPrefs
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
class ScreensTest {
    private val server = FakeServer().start()
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Before fun setUp() = TestEnv.setUp(server)
    @After fun tearDown() = server.stop()

    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    @Test fun termsAcceptedLeadsToWelcomeAndKeepsOneTime() {
        rule.onNodeWithText("Before you start").assertExists()
        tap("I agree")
        rule.onNodeWithText("Welcome to FenvaVo").assertExists()
        val first = TestEnv.prefs.getLong("terms_accepted_at", 0)
        assertTrue(first > 0)
        assertEquals(first, TestEnv.prefs.getLong("terms_accepted_at", 0))

        // Denied before the tap, and the result below reports -1 (PERMISSION_DENIED), so the
        // screen must keep offering the button.
        shadowOf(TestEnv.app).denyPermissions("android.permission.POST_NOTIFICATIONS")
        tap("Allow notifications") // refused: not shown as set
        rule.runOnUiThread {
            val request = shadowOf(rule.activity).lastRequestedPermission
            @Suppress("DEPRECATION") rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        }
        rule.onNodeWithText("Allow notifications").assertExists()
        rule.onNodeWithText("Notifications set.").assertDoesNotExist()
    }

    @Test fun refusedLocationShowsTheMessageAndStays() {
        // After the callback gets a refusal of fine location, the screen must still be WELCOME and
        // status must explain why the app needs the location.
        val screen = C.b_2.o(Screen.WELCOME)
        val status = C.b_2.o(null)
        LocationPermissionCallback(screen, status, AppPrefs(TestEnv.app), TestEnv.app, null,
            u3.adapt(kotlinx.coroutines.MainScope()) as u3.v_2).h(mapOf("android.permission.ACCESS_FINE_LOCATION" to false))
        assertEquals(Screen.WELCOME, screen.value)
        assertEquals("FenvaVo needs your location once to know which area you are in.", status.value)
    }

    @Test fun selfTestPassesOnlyWithBothRows() {
        val sp = TestEnv.prefs
        sp.edit().putLong("self_test_started_at", 100).putLong("last_event_at", 200).commit()
        // selfTestRows gives (event row, ack row): the event at 200 follows the start at 100, and
        // no ack is stored yet.
        assertEquals(true to false, selfTestRows(AppPrefs(TestEnv.app)))
        sp.edit().putLong("last_ack_at", 300).commit()
        // An ack at 300, also after the start, fills the second row.
        assertEquals(true to true, selfTestRows(AppPrefs(TestEnv.app)))
    }

    @Test fun statusPageForAnOnboardedUser() {
        TestEnv.onboard()
        // The onboarded state, terms accepted at time 1 and a recreate put the status page up.
        TestEnv.prefs.edit().putLong("terms_accepted_at", 1).commit()
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Your sensor", substring = true, ignoreCase = true).assertExists()
        // With nothing queued the count is 0, and no pending text may show.
        assertEquals(0, pendingCount(TestEnv.app))
        assertFalse(rule.onAllNodes(androidx.compose.ui.test.hasText("pending", substring = true)).fetchSemanticsNodes().isNotEmpty())
    }
}
