/*
 * Runs SensorService against FakeServer and checks what it shows and queues. On creation the
 * service shows the stored area reading in its foreground notification and records the charger's
 * current source. After that, each charger change queues an event together with upload work.
 * PollTask fetches the area status from the server, stores it and refreshes notification 1, but
 * only while sensing is running.
 */
package com.fenvavo.app.sensor

import android.app.Notification
import android.app.NotificationManager
import api.ApiClient
import app.TestEnv
import app.TestEnv.app
import monitor.PollTask
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.FakeServer

@RunWith(RobolectricTestRunner::class)
class SensorServiceTest {
    private val server = FakeServer().start()

    @Before fun setUp() = TestEnv.setUp(server)

    @After fun tearDown() = server.stop()

    @Test fun sensingShowsTheStoredReadingAndQueuesChargerEvents() {
        // The eta of 3_600_000 ms is one hour, which the notification text renders as "about 1h".
        TestEnv.area.edit().putString("state", "GRID_OFF").putLong("since", 1_000L).putLong("eta", 3_600_000L).commit()
        TestEnv.charger(app, 2)
        val controller = Robolectric.buildService(SensorService::class.java).create()
        val foreground = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("No light", foreground.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Usually back in about 1h", foreground.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The charger state present at creation is recorded as not mains and queues no event of
        // its own.
        assertEquals(false, TestEnv.prefs.getBoolean("last_connect_mains", true))
        assertTrue(SensorService.isRunning)

        TestEnv.charger(app, 1)
        TestEnv.charger(app, 0)
        TestEnv.charger(app, 2)
        TestEnv.charger(app, 0)
        // Events are stored as kind@time. In this sequence, state 1 gives plugged/unplugged and
        // state 2 gives the usb_ pair, and each return to 0 gives the unplug of whichever came
        // before.
        assertEquals(listOf("plugged", "unplugged", "usb_plugged", "usb_unplugged"), TestEnv.events().map { it.substringBefore('@') })
        assertEquals("usb_unplugged", TestEnv.prefs.getString("last_event_kind", null))
        // One upload request is queued per event.
        assertEquals(4, TestEnv.work("upload").size)

        controller.destroy()
        assertFalse(SensorService.isRunning)
        TestEnv.charger(app, 1)
        // After destroy, charger changes no longer queue events.
        assertEquals(4, TestEnv.events().size)
    }

    @Test fun theAreaPollStoresTheReadingAndRefreshesTheNotification() {
        val h3 = (1..2).map { n ->
            val id = "neighbour$n"
            // Two devices register at the same coordinates and post plugged at 5000 and 10000 ms;
            // the first device's homeH3 becomes the home cell.
            JSONObject(ApiClient().registerDevice(id, 6.5244, 3.3792, "phone", 1L).body).getString("homeH3").also {
                ApiClient().send("POST", "/v1/events",
                    """{"sentAt":1,"events":[{"deviceId":"$id","eventType":"plugged","eventTs":${5_000L * n},"sequenceId":1}]}""")
            }
        }.first()
        TestEnv.prefs.edit().putString("home_h3", h3).commit()
        val controller = Robolectric.buildService(SensorService::class.java).create()
        val service = controller.get()
        PollTask(0, service).run()

        assertEquals("GRID_ON", TestEnv.area.getString("state", null))
        // since takes the later event time of 10000 ms, and eta is stored as -1.
        assertEquals(10_000L, TestEnv.area.getLong("since", 0L))
        assertEquals(-1L, TestEnv.area.getLong("eta", 0L))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals("Light dey", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE))

        // The latch opens once the handler runs this post, so the service's own first poll, queued
        // earlier, has finished before destroy.
        java.util.concurrent.CountDownLatch(1).also { done -> service.handler.post { done.countDown() } }.await() // its own first poll ended
        controller.destroy() // a poll that ends after sensing stopped posts nothing
        PollTask(0, service).run()
        // Notification 1 is gone after destroy, and the late poll does not post it again.
        assertNull(notifications.getNotification(1))
    }
}
