/*
 * Robolectric tests that build the status notification from area snapshots. They check its title,
 * text, start time, chronometer and the promoted-ongoing request for the on, off and waiting
 * cases.
 */
package app

import android.app.Notification
import app.TestEnv.app
import app.fenvavo.buildStatusNotification
import app.status.AreaSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusNotificationTest {
    /**
     * Returns title and text; the text is read as a CharSequence and made a String, and a missing
     * title fails the test through !!.
     */
    private fun show(snapshot: AreaSnapshot?): Pair<String, String> = buildStatusNotification(app, snapshot).extras.let {
        it.getString(Notification.EXTRA_TITLE)!! to it.getCharSequence(Notification.EXTRA_TEXT).toString()
    }

    @Test fun lightOnCountsUpFromWhenItCame() {
        val notification = buildStatusNotification(app, AreaSnapshot("GRID_ON", 42_000L, null, 1L))
        assertEquals("Light dey" to "Your area has power", show(AreaSnapshot("GRID_ON", 42_000L, null, 1L)))
        // when is the snapshot's 42,000, so the chronometer counts up from that moment.
        assertEquals(42_000L, notification.`when`)
        assertTrue(notification.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER))
        assertFalse(notification.extras.getBoolean("android.requestPromotedOngoing"))
    }

    @Test fun lightOffTellsTheUsualOutageLengthWhenKnown() {
        // 9,000,000 ms is 150 minutes, written as 2h 30m; without that value, the text falls back
        // to the plain off message.
        assertEquals("No light" to "Usually back in about 2h 30m", show(AreaSnapshot("GRID_OFF", 1L, 9_000_000L, 1L)))
        assertEquals("No light" to "Your area is without power", show(AreaSnapshot("GRID_OFF", 1L, null, 1L)))
        assertTrue(buildStatusNotification(app, AreaSnapshot("GRID_OFF", 1L, null, 1L)).extras.getBoolean("android.requestPromotedOngoing"))
    }

    @Test fun anUnknownStateOrNoReadingWaits() {
        val waiting = "Checking your area" to "Waiting for readings from phones near you"
        assertEquals(waiting, show(null))
        assertEquals(waiting, show(AreaSnapshot("UNKNOWN", 5L, null, 1L)))
        // A zero time is treated like no reading, even when the state is on.
        assertEquals(waiting, show(AreaSnapshot("GRID_ON", 0L, null, 1L)))
    }
}
