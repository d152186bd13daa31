/*
 * Checks BatteryReceiver.record: repeating the same unplug at time 5 queues nothing new, and once
 * last_connect_mains is false the same call queues usb_unplugged.
 */
package monitor

import app.TestEnv
import app.TestEnv.app
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatteryReceiverTest {
    @Before fun setUp() = TestEnv.setUp()

    @Test fun theSameKindAndTimeIsQueuedOnceAndAnUnplugFollowsTheLastPlug() {
        BatteryReceiver.record(app, false, 5L)
        BatteryReceiver.record(app, false, 5L)
        TestEnv.prefs.edit().putBoolean("last_connect_mains", false).commit()
        BatteryReceiver.record(app, false, 5L)
        assertEquals(listOf("unplugged@5", "usb_unplugged@5"), TestEnv.events())
    }
}
