/*
 * Runs UploadWorker against FakeServer and checks how it registers the device, sends queued
 * charger events and records the outcome. A device with a stored home location is registered first
 * and gets its home_h3 stored, and the queue is then posted to /v1/events. Sent events are removed
 * from the queue and the last one is recorded as acknowledged. A 400 answer drops the batch, while
 * other HTTP errors and connection failures keep the queue, store the error and ask for a retry.
 * The worker's foreground notification is checked as well.
 */
package com.fenvavo.app.sensor

import android.app.Notification
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import app.TestEnv
import app.TestEnv.app
import app.status.AppPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.FakeServer

@RunWith(RobolectricTestRunner::class)
class UploadWorkerTest {
    private val server = FakeServer().start()
    /**
     * Read through AppPrefs on each use, so it reflects the id the worker stored.
     */
    private val deviceId get() = AppPrefs(app).deviceId

    @Before fun setUp() = TestEnv.setUp(server)

    @After fun tearDown() = server.stop()

    private fun upload(): Result = runBlocking { TestListenableWorkerBuilder.from(app, UploadWorker::class.java).build().doWork() }

    private fun home() = TestEnv.prefs.edit().putString("home_lat", "6.5244").putString("home_lng", "3.3792").commit()

    /**
     * Only posts to the events path count; the registration request is left out.
     */
    private fun eventPosts() = server.requests().filter { it.path == "/v1/events" }.map { it.status }

    @Test fun anUnknownDeviceIsRegisteredAndTheQueueIsSentInBatchesOf100() {
        home()
        TestEnv.prefs.edit().putString("last_upload_error", "HTTP 500").commit()
        // 150 plugged events at 1000 to 1149 ms plus one unplugged at 2000 ms, giving 151 in all.
        TestEnv.queue(*Array(150) { "plugged" to 1_000L + it }, "unplugged" to 2_000L)

        assertEquals(Result.success(), upload())
        assertEquals(setOf(deviceId), server.devices())
        assertEquals(server.device(deviceId)!!.homeH3, TestEnv.prefs.getString("home_h3", null))
        assertEquals(151, server.events(deviceId).size)
        assertEquals(listOf(200, 200, 200), eventPosts())
        assertTrue(TestEnv.events().isEmpty())
        // The acknowledgement records the last event sent, the unplugged one at 2000 ms, and the
        // earlier error is cleared.
        assertEquals(2_000L, TestEnv.prefs.getLong("last_ack_at", 0L))
        assertEquals("unplugged", TestEnv.prefs.getString("last_ack_kind", null))
        assertNull(TestEnv.prefs.getString("last_upload_error", null))
    }

    @Test fun withoutAHomeLocationTheDeviceCantRegisterAndTheWorkRetries() {
        TestEnv.queue("plugged" to 1L)
        // Without a home location the worker cannot register, stores that reason and retries with
        // the queue untouched.
        assertEquals(Result.retry(), upload())
        assertEquals("device not registered", TestEnv.prefs.getString("last_upload_error", null))
        assertEquals(listOf("plugged@1"), TestEnv.events())
    }

    @Test fun aRefusedBatchIsDroppedAndOtherFailuresRetryWithTheCode() {
        home()
        TestEnv.queue("plugged" to 1L, "unplugged" to 2L)
        server.failNext = 400
        assertEquals(Result.success(), upload())
        assertTrue(TestEnv.events().isEmpty())
        // After a 400 the events are dropped from the queue, and the server stored none of them.
        assertTrue(server.events(deviceId).isEmpty())

        TestEnv.queue("plugged" to 3L)
        server.failNext = 503
        assertEquals(Result.retry(), upload())
        assertEquals("HTTP 503", TestEnv.prefs.getString("last_upload_error", null))
        assertEquals(listOf("plugged@3"), TestEnv.events())
        // The 503 keeps the event queued, stores the HTTP code and leaves last_ack_at unset.
        assertEquals(0L, TestEnv.prefs.getLong("last_ack_at", 0L))

        server.stop() // unreachable: a retry too, with the error stored
        assertEquals(Result.retry(), upload())
        // With the server stopped, the stored error names the connection exception and the event
        // stays queued.
        assertTrue(TestEnv.prefs.getString("last_upload_error", null)!!.contains("ConnectException"))
        assertEquals(listOf("plugged@3"), TestEnv.events())
    }

    @Test fun theUploadRunsUnderItsOwnNotification() {
        val worker = TestListenableWorkerBuilder.from(app, UploadWorker::class.java).build()
        val info = runBlocking { worker.getForegroundInfo() }
        // Notification id 2, which is separate from the service's id 1.
        assertEquals(2, info.notificationId)
        assertEquals("sensor", info.notification.channelId)
        assertEquals("Sending charger events", info.notification.extras.getString(Notification.EXTRA_TITLE))
    }
}
