/*
 * Tests several CoroutineBlock constructors, each run by invoking it with a scope or null. Plain
 * covers a Recomposer run, which must register and unregister its recomposer and apply observer
 * and refuse a closed, shut down or claimed one. It also covers drag and press handling fed from a
 * closed channel. OnAndroid covers a location check, a theme switch animated on a virtual-time
 * frame clock, and a query flow on a work database that reruns on table invalidation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.background

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.*
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import androidx.work.SystemClock
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.charger.ui.ThemeMode
import app.gestures.*
import app.input.PointerScope
import app.input.PointerScope.Type.*
import app.interaction.InteractionTracker
import app.layout.LayoutTarget
import app.snapshots.SnapshotRegistry
import java.lang.reflect.Proxy
import java.util.concurrent.*
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.test.runTest
import org.junit.Assert.*
import org.junit.Test
import org.junit.experimental.runners.Enclosed
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A frame every 16 ms. */
private class Clock(val now: () -> Long) : MonotonicFrameClock {
    /**
     * Waits 16 ms of coroutine time before each frame and reports now() milliseconds as
     * nanoseconds; under runTest the delay moves virtual time, not the wall clock.
     */
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = delay(16).let { onFrame(now() * 1_000_000) }
}

@RunWith(Enclosed::class)
class CoroutineBlockTest {
    // Under Robolectric too: on a plain JVM, coroutines' stack-trace recovery touches android.os.Build and leaves it
    // broken for the Robolectric tests that follow in the same JVM.
    @RunWith(RobolectricTestRunner::class)
    class Plain {
        private val clock = Clock { 0 }
        private val calls = mutableListOf<String>()
        /**
         * Each call on this composition records its method name and returns null, so tests can
         * check which calls were made.
         */
        private val composition = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ControlledComposition::class.java)) { _, m, _ ->
            calls.add(m.name).let { null }
        } as ControlledComposition
        private val running get() = Recomposer.runningRecomposers.value.toList()

        /**
         * runBlocking returns only once the block and its cleanup have finished, so assertions
         * after run see the released state.
         */
        private fun run(r: Recomposer, action: RecomposeAction) = runBlocking { CoroutineBlock(r, action, clock)(this) }

        private fun assertReleased(r: Recomposer) {
            assertNull(r.runnerJob)
            assertEquals(RecomposerState.Inactive, r.state.value)
            assertTrue(running.isEmpty())
            assertTrue(SnapshotRegistry.applyObservers.isEmpty())
        }

        @Test fun recomposesUnderTheClaimedRecomposerThenLetsGo() {
            val r = Recomposer(listOf(composition))
            val s = mutableStateOf(0)
            run(r) { _, frameClock ->
                assertSame(clock, frameClock)
                assertEquals(RecomposerState.Idle, r.state.value)
                assertEquals(listOf(r.info), running)
                Snapshot.withMutableSnapshot { s.value = 1 }
            }
            // Only these two calls reach the composition, in this order.
            assertEquals(listOf("invalidateAll", "recordModificationsOf"), calls)
            assertReleased(r)
        }

        @Test fun closedShutDownOrClaimedRecomposerIsRefused() {
            fun refusal(r: Recomposer) = assertThrows(IllegalStateException::class.java) { run(r) { _, _ -> fail() } }.message
            // The close cause's own message is what the refusal reports.
            assertEquals("closed", refusal(Recomposer().apply { closeCause = IllegalStateException("closed") }))
            assertEquals("Recomposer shut down", refusal(Recomposer().apply { state.value = RecomposerState.ShutDown }))
            val claimed = Recomposer().apply { runnerJob = Job() }
            val owner = claimed.runnerJob
            assertEquals("Recomposer already running", refusal(claimed))
            // A refused run leaves the existing runner job in place and adds nothing to the
            // running set.
            assertSame(owner, claimed.runnerJob)
            assertTrue(running.isEmpty())
        }

        @Test fun runningSetHoldsEachRecomposerOnceInStartOrder() {
            val (a, b) = List(2) { Recomposer() }
            // a is already in the set before it runs, and it still appears once.
            Recomposer.runningRecomposers.value = persistentSetOf(a.info)
            run(a) { scope, _ ->
                assertEquals(listOf(a.info), running)
                // A nested run for b adds b after a and removes only b when it ends.
                CoroutineBlock(b, { _, _ -> assertEquals(listOf(a.info, b.info), running) }, clock)(scope)
                assertEquals(listOf(a.info), running)
            }
            assertReleased(a)
        }

        @Test fun cancelledRunLetsGo() = runBlocking {
            val r = Recomposer()
            val started = CompletableDeferred<Unit>()
            // The block signals it started, then suspends until cancelled, so release has to come
            // from cancellation.
            val job = launch { CoroutineBlock(r, { _, _ -> started.complete(Unit); awaitCancellation() }, clock)(this) }
            started.await()
            assertEquals(1, SnapshotRegistry.applyObservers.size)
            job.cancelAndJoin()
            assertReleased(r)
        }

        /**
         * The events sit in an unlimited channel that is then closed, so the handler sees exactly
         * these events and then the end.
         */
        private fun pointer(vararg events: PointerScope.Event) =
            PointerScope(Channel<PointerScope.Event>(Channel.UNLIMITED).apply { events.forEach { trySend(it) }; close() })

        private fun at(type: PointerScope.Type, x: Float, ms: Long = 0) = PointerScope.Event(type, x, 5f, ms)

        @Test fun dragSettlesAtTheNearestAnchor() = runBlocking {
            val (node, state, animation) = Triple(GestureNode(), GestureState(), Job())
            val drag = GestureScope(pointer(at(DOWN, 10f), at(MOVE, 40f), at(MOVE, 90f), at(UP, 90f)))
            CoroutineBlock(state, node, GestureConfig(100f), animation, 4)(drag)
            // The animation job handed in ends cancelled, and offset and target both settle at 100
            // after the drag stops at 90.
            assertTrue(animation.isCancelled)
            assertEquals(100f, node.offset)
            assertEquals(100f, state.target)
        }

        /**
         * Returns the class names of the interactions emitted and the x of each tap.
         */
        private fun press(vararg events: PointerScope.Event): Pair<List<String?>, List<Float>> = runBlocking {
            val source = MutableInteractionSource()
            val (seen, taps) = mutableListOf<Interaction>() to mutableListOf<Float>()
            // Unconfined starts collecting at once, so the first emission is not missed; the yield
            // below lets the last one arrive before cancel.
            val collector = launch(Dispatchers.Unconfined) { source.interactions.toList(seen) }
            CoroutineBlock(pointer(*events), InteractionTracker(source), LayoutTarget(100f, 100f), PressCallbacks { x, _ -> taps += x }, 5)(this)
            yield()
            collector.cancel()
            seen.map { it::class.simpleName } to taps
        }

        @Test fun pressLeavingTheTargetIsCancelled() {
            // A move to 150 leaves the 100-wide target, so the press ends in Cancel with no tap.
            assertEquals(listOf("Press", "Cancel") to emptyList<Float>(), press(at(DOWN, 10f), at(MOVE, 150f), at(UP, 150f)))
        }

        @Test fun pressThenReleaseIsATapUnlessHeldLong() {
            assertEquals(listOf("Press", "Release") to listOf(20f), press(at(DOWN, 10f), at(UP, 20f, 100)))
            // A release at 100 ms taps at the release x, 20; at 400 ms it still releases, but no
            // tap fires.
            assertEquals(listOf("Press", "Release") to emptyList<Float>(), press(at(DOWN, 10f), at(UP, 20f, 400)))
        }
    }

    @RunWith(RobolectricTestRunner::class)
    class OnAndroid {
        /**
         * Shared per test: a view for haptic feedback, the shown and last theme states, and a fill
         * starting at 0.5.
         */
        private val view = View(getApplicationContext())
        private val shown = mutableStateOf(ThemeMode.NEUTRAL)
        private val last = mutableStateOf<ThemeMode?>(null)
        private val fill = Animatable(0.5f)

        @Test fun areaCheckCallsBackOnlyWhenALocationWasFound() = runBlocking {
            val context = getApplicationContext<android.app.Application>()
            val manager = shadowOf(context.getSystemService(android.location.LocationManager::class.java))
            shadowOf(context).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
            // GPS is enabled with a last known location, so the check has a location to find.
            manager.setProviderEnabled("gps", true)
            manager.setLastKnownLocation("gps", android.location.Location("gps").apply { latitude = 6.5; longitude = 3.3 })
            // The three flags start true, so the test can see the block clear them.
            val states = List(3) { mutableStateOf(true) }
            var called = 0
            CoroutineBlock(context, { called++ }, states[0], states[1], states[2], 1)(null)
            assertEquals(listOf(false, false, false) to 1, states.map { it.value } to called)
        }

        @Test fun themeChangeBuzzesAndAnimatesOver1300Ms() = runTest {
            last.value = ThemeMode.LIT
            // The frame clock reads the test scheduler's time, so the 1300 ms animation runs in
            // virtual time; 16 ms frames leave up to 50 ms of overshoot.
            withContext(Clock { testScheduler.currentTime }) { CoroutineBlock(ThemeMode.DARK, view, fill, last, shown, 2)(null) }
            assertEquals(1f, fill.value)
            assertEquals(ThemeMode.DARK to ThemeMode.DARK, shown.value to last.value)
            assertEquals(16, shadowOf(view).lastHapticFeedbackPerformed())
            assertTrue(testScheduler.currentTime in 1300L..1350L)
        }

        @Test fun noThemeAnimationOnFirstUnchangedOrNeutral() = runTest {
            val haptic = shadowOf(view).lastHapticFeedbackPerformed()
            // The first LIT has no previous mode, the second repeats it and NEUTRAL is not
            // animated. The fill therefore stays at 0.5 and no haptic fires, while both states
            // still follow to NEUTRAL.
            for (mode in listOf(ThemeMode.LIT, ThemeMode.LIT, ThemeMode.NEUTRAL)) CoroutineBlock(mode, view, fill, last, shown, 2)(null)
            assertEquals(0.5f, fill.value)
            assertEquals(ThemeMode.NEUTRAL to ThemeMode.NEUTRAL, shown.value to last.value)
            assertEquals(haptic, shadowOf(view).lastHapticFeedbackPerformed())
        }

        private val db by lazy { WorkDatabase.create(getApplicationContext(), Executors.newCachedThreadPool(), SystemClock(), true) }

        /**
         * The block runs the callable and emits into the flow, watching the Preference table for
         * invalidations.
         */
        private fun query(callable: Callable<Any?>) =
            flow<Any?> { coroutineScope { CoroutineBlock(db, this@flow, arrayOf("Preference"), callable, 3)(this) } }

        @Test fun queryRunsThenRerunsOnEachInvalidation() = runBlocking {
            val dao = db.preferenceDao()
            // The first run finds no k and emits null; inserting k = 7 then invalidates the table,
            // so the second run emits 7.
            val values = query { dao.getLongValue("k") }.onEach { if (it == null) dao.insertPreference(Preference("k", 7L)) }
            assertEquals(listOf(null, 7L), withTimeout(10_000) { values.take(2).toList() })
        }

        @Test fun queryRunsOnceBeforeInvalidationAndCollapsesBursts() = runBlocking {
            val runs = AtomicInteger()
            val (busy, gate) = List(2) { CountDownLatch(1) }
            fun invalidate() = db.invalidationTracker.notifyObserversByTableNames(setOf("Preference"))
            val values = withTimeout(10_000) {
                // Run 2 signals busy and then blocks on gate, so invalidations fired meanwhile
                // pile up behind it.
                query { runs.incrementAndGet().also { if (it == 2) busy.countDown().also { gate.await() } } }.onEach {
                    delay(200)
                    // Checked after 200 ms: a value equal to the run count means no extra run
                    // started meanwhile. Value 2 is skipped because run 3 may already have begun.
                    if (it != 2) assertEquals(it, runs.get())
                    if (it == 1) {
                        invalidate()
                        busy.await()
                        // Three invalidations during run 2 give one more run, not three, so the
                        // values stop at 3.
                        repeat(3) { invalidate() }
                        gate.countDown()
                    }
                }.take(3).toList()
            }
            assertEquals(listOf(1, 2, 3), values)
        }
    }
}
