/*
 * Tests how the home location, area status, priority values and value types behave, with
 * FakeServer answering the app's HTTP calls. Location fixes come from Robolectric's
 * LocationManager shadow, and permission and GPS are enabled before each test. The suspending
 * lookups run inside runBlocking, where the test loop alternates between feeding fixes, advancing
 * the main looper and yielding until the async lookup completes. Results are read back from the
 * prefs and area stores that TestEnv provides.
 */
package app.status

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.TestEnv
import app.TestEnv.app
import app.charger.ui.WeekStats
import app.priority.PriorityMapping
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.FakeServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StatusPlumbingTest {
    /**
     * JUnit creates a new instance for each test, so each test starts its own server and tearDown
     * stops it.
     */
    private val server = FakeServer().start()
    /**
     * A getter, so every use reads the shadow of the current LocationManager.
     */
    private val locations get() = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before fun setUp() {
        TestEnv.setUp(server)
        // Without this permission and an enabled provider the lookup would have nothing to ask for
        // a fix.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After fun tearDown() = server.stop()

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis(); elapsedRealtimeNanos = 1L
    }

    @Test fun theHomeLocationComesFromTheLastFixOrAFreshOne() {
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(6.5, 3.3))
        // A last known fix is enough: the lookup returns true at once and stores the coordinates
        // as strings.
        assertTrue(runBlocking { AreaStatusUpdater.instance.findLastLocation(app) })
        assertEquals("6.5" to "3.3", TestEnv.prefs.getString("home_lat", null) to TestEnv.prefs.getString("home_lng", null))

        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        runBlocking {
            val found = async { AreaStatusUpdater.instance.findLastLocation(app) }
            // runBlocking runs on one thread, so the async lookup only advances when yield gives
            // it a turn. Each pass feeds a fix and moves the main looper 50 ms so listener
            // callbacks are delivered.
            while (!found.isCompleted) {
                locations.simulateLocation(fix(7.25, 3.5))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                kotlinx.coroutines.yield()
            }
            assertTrue(found.await())
        }
        assertEquals("7.25", TestEnv.prefs.getString("home_lat", null))
    }

    @Test fun aFreshFixIsAskedOfARealProviderNotThePassiveOne() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.PASSIVE_PROVIDER, true)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true) // listed as [passive, network]
        runBlocking {
            val found = async { AreaStatusUpdater.instance.findLastLocation(app) }
            // A network fix is simulated only after a request for that provider appears, which
            // checks that the passive provider listed first is not the one asked.
            while (!found.isCompleted) { // as on a phone, only a provider that is asked makes a fix
                if (locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isNotEmpty())
                    locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
                        latitude = 6.5; longitude = 3.3; time = System.currentTimeMillis(); elapsedRealtimeNanos = 1L })
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                kotlinx.coroutines.yield()
            }
            assertTrue(found.await())
        }
    }

    @Test fun withoutAnyFixTheLookupGivesUpAtTheDeadline() {
        runBlocking {
            val found = async { AreaStatusUpdater.instance.findLastLocation(app) }
            while (!found.isCompleted) {
                // Advancing 5 seconds at a time with no fix lets the lookup's deadline pass; it
                // then returns false and stores no home location.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                kotlinx.coroutines.yield()
            }
            assertFalse(found.await())
        }
        assertNull(TestEnv.prefs.getString("home_lat", null))
    }

    @Test fun resettingTheStateFetchesTheAreaAfresh() {
        TestEnv.area.edit().putString("state", "GRID_ON").commit()
        val cont = kotlin.coroutines.Continuation<Any?>(kotlin.coroutines.EmptyCoroutineContext) {}
        // With no home_h3 stored the call returns null directly instead of suspending, and the
        // stored state is cleared.
        assertNull(AreaStatusUpdater.instance.refreshAreaStatus(app, cont))
        assertNull(TestEnv.area.getString("state", null))

        TestEnv.prefs.edit().putString("home_h3", "881e6384a3fffff").commit()
        val snapshot = runBlocking {
            // Passes the real continuation so the call can suspend on the network request and
            // resume with its result.
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { AreaStatusUpdater.instance.refreshAreaStatus(app, it) }
        } as AreaSnapshot
        // The snapshot returned and the stored state both read UNKNOWN for this cell.
        assertEquals("UNKNOWN", snapshot.state)
        assertEquals("UNKNOWN", TestEnv.area.getString("state", null))
    }

    @Test fun prioritiesRoundTripAndAnUnknownValueThrows() {
        for (priority in H1.d_2.entries) assertEquals(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)))
        // Values follow declaration order from 0, so 3 matches no entry and throws
        // IllegalArgumentException.
        assertEquals(listOf(0, 1, 2), H1.d_2.entries.map(PriorityMapping::toValue))
        assertThrows(IllegalArgumentException::class.java) { PriorityMapping.fromValue(3) }
    }

    @Test fun valueTypesCompareEveryFieldAndSignalsCopyFlags() {
        assertEquals(AreaSnapshot("GRID_ON", 1, null, 2), AreaSnapshot("GRID_ON", 1, null, 2))
        assertNotEquals(AreaSnapshot("GRID_ON", 1, null, 2), AreaSnapshot("GRID_ON", 1, null, 3))
        assertEquals(QueuedEvent(1, 2, "plugged").hashCode(), QueuedEvent(1, 2, "plugged").hashCode())
        // Swapping the first two fields makes the events unequal, so field order counts in
        // equality.
        assertNotEquals(QueuedEvent(1, 2, "plugged"), QueuedEvent(2, 1, "plugged"))
        val days = arrayListOf("Mon" to 0.5)
        // A copied list gives the same hash, so the days list is compared by content.
        assertEquals(WeekStats(90, 1, 5L, days, null).hashCode(), WeekStats(90, 1, 5L, ArrayList(days), null).hashCode())
        assertNotEquals(WeekStats(90, 1, 5L, days, null), WeekStats(90, 1, 5L, arrayListOf("Tue" to 0.5), null))

        val handler = SignalHandler()
        // Called before any target is set, which must not throw.
        handler.h(true)
        val frames = h0.p_2()
        handler.target = frames
        handler.h(true)
        // Once a target is set, the same call leaves the target's c field true.
        assertTrue(frames.c)
    }
}
