/*
 * Drives AlertMessagingService through the same intents that Firebase Cloud Messaging delivers,
 * then checks the posted notifications and stored prefs. A push with a title becomes one alert on
 * the "alerts" channel per feeder id, a new token clears the stored push topic, and transport keys
 * are left out of the message data. The Watchdog worker is also run here to check that it restarts
 * SensorService and enqueues an upload.
 */
package com.fenvavo.app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.TestEnv
import app.TestEnv.app
import com.fenvavo.app.sensor.SensorService
import com.fenvavo.app.sensor.Watchdog
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.runBlocking
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertMessagingServiceTest {
    @Before fun setUp() = TestEnv.setUp()

    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        for ((key, value) in extras) intent.putExtra(key, value)
        // Creating the service and starting it with a MESSAGING_EVENT intent sends the extras
        // through the service's own message handling.
        Robolectric.buildService(AlertMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test fun aPushWithATitleBecomesOneAlertPerFeeder() {
        push("gcm.notification.title" to "Outage", "gcm.notification.body" to "Feeder 12 is down", "feederId" to "F12", "from" to "x")
        push("gcm.notification.title" to "Back", "feederId" to "F12")
        push("gcm.notification.title" to "Outage", "feederId" to "F7")
        push("gcm.notification.body" to "no title", "feederId" to "F9")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Four pushes give two notifications: the second F12 push replaces the first, and the F9
        // push without a title posts nothing.
        assertEquals(2, posted.size)
        // The notification id is the low 16 bits of the feeder id's hash plus 1000, so ids fall
        // between 1000 and 66535 and one feeder always maps to the same id.
        val f12 = manager.getNotification(("F12".hashCode() and 0xffff) + 1000)
        assertEquals("alerts", f12.channelId)
        assertEquals("Back", f12.extras.getString(Notification.EXTRA_TITLE))
        // A push without a body gives empty text rather than the earlier push's body.
        assertEquals("", f12.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test fun transportKeysAreLeftOutOfTheData() {
        val extras = android.os.Bundle().apply {
            putString("gcm.notification.title", "Outage"); putString("feederId", "F1"); putString("google.message_id", "m")
            putString("gcm.n.e", "1"); putString("from", "x"); putString("message_type", "gcm"); putString("collapse_key", "c")
            putInt("count", 3)
        }
        val message = RemoteMessage(extras)
        Robolectric.buildService(AlertMessagingService::class.java).create().get().onMessageReceived(message)
        // Keys starting with gcm. and google., together with from, message_type and collapse_key,
        // are not in the data, and neither is the Int extra "count"; only feederId is left.
        assertEquals(mapOf("feederId" to "F1"), message.data!!.toMap())
    }

    @Test fun aNewTokenClearsThePushTopic() {
        TestEnv.prefs.edit().putString("push_topic", "area-881e").commit()
        val intent = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t2")
        Robolectric.buildService(AlertMessagingService::class.java, intent).create().startCommand(0, 1)
        assertNull(TestEnv.prefs.getString("push_topic", null))
    }

    @Test fun theWatchdogRestartsAStoppedSensorAndAlwaysTriggersAnUpload() {
        val watchdog = TestListenableWorkerBuilder.from(app, Watchdog::class.java).build()
        // SensorService is not running yet, so the watchdog starts it, queues one upload and
        // reports success.
        assertEquals(Result.success(), runBlocking { watchdog.doWork() })
        assertEquals(listOf(SensorService::class.java.name), TestEnv.startedServices())
        assertEquals(1, TestEnv.work("upload").size)

        SensorService.isRunning = true
        runBlocking { watchdog.doWork() }
        // While isRunning is true the watchdog does not start the service.
        assertTrue(TestEnv.startedServices().isEmpty())
    }
}
