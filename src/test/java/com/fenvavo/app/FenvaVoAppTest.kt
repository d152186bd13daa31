/*
 * Checks application start-up and boot handling under Robolectric, with TestEnv resetting prefs,
 * services and work before each test. For a user that TestEnv.onboard marks as onboarded, start-up
 * registers three notification channels, starts SensorService and enqueues the watchdog and upload
 * work; a new user gets the channels only. The same split applies to the boot broadcasts handled
 * by BootReceiver.
 */
package com.fenvavo.app

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.TestEnv
import app.TestEnv.app
import com.fenvavo.app.sensor.BootReceiver
import com.fenvavo.app.sensor.SensorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FenvaVoAppTest {
    /**
     * Called without a server, since these tests make no HTTP calls.
     */
    @Before fun setUp() = TestEnv.setUp()

    @Test fun startRegistersChannelsAndStartsSensingForAnOnboardedUser() {
        TestEnv.onboard()
        app.onCreate()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertEquals(
            listOf("alerts:Outage alerts:4", "sensor:Sensor:1", "status:Area status:2"),
            manager.notificationChannels.map { "${it.id}:${it.name}:${it.importance}" }.sorted()
        )
        assertEquals("Alerts about outages in your area", manager.getNotificationChannel("alerts").description)
        // The test WorkManager runs the Watchdog's first period at once, which starts the service again
        assertEquals(setOf(SensorService::class.java.name), TestEnv.startedServices().toSet())
        // Exactly one watchdog entry, while upload work only needs to exist.
        assertEquals(1, TestEnv.work("watchdog").size)
        assertTrue(TestEnv.work("upload").isNotEmpty())
    }

    @Test fun aNewUserGetsChannelsButNoSensing() {
        app.onCreate()
        assertEquals(3, app.getSystemService(NotificationManager::class.java)!!.notificationChannels.size)
        assertTrue(TestEnv.startedServices().isEmpty())
        // Without onboarding neither the service nor any work is started.
        assertTrue(TestEnv.work("watchdog").isEmpty() && TestEnv.work("upload").isEmpty())
    }

    @Test fun bootRestartsSensingForAnOnboardedUserOnly() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Before onboarding a boot broadcast starts nothing.
        assertTrue(TestEnv.startedServices().isEmpty())

        TestEnv.onboard()
        // TIME_SET is not a boot action, so even an onboarded user gets no start from it.
        BootReceiver().onReceive(app, Intent("android.intent.action.TIME_SET"))
        assertTrue(TestEnv.startedServices().isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf(SensorService::class.java.name), TestEnv.startedServices().toSet())
        assertEquals(1, TestEnv.work("watchdog").size)
        for (action in BootReceiver.bootActions) {
            BootReceiver().onReceive(app, Intent(action as String))
            assertEquals(listOf(SensorService::class.java.name), TestEnv.startedServices())
        }
        // Repeated boot actions leave a single watchdog entry, so scheduling it again does not add
        // a second one.
        assertEquals(1, TestEnv.work("watchdog").size)
    }
}
