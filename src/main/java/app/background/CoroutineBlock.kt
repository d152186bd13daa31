/*
 * Runs one of six suspend bodies picked by an integer variant, with the constructors placing each
 * body's inputs into the same generic fields. The bodies start a recomposer's run loop, update
 * status flags after a location lookup, react to theme changes with haptics and an animation,
 * stream database query results through channels, run a gesture, or handle pointer presses. invoke
 * casts its receiver to the type the chosen body expects. Each body reads the fields by casting
 * them back, so a constructor and variant must be paired to match.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.background

import android.content.Context
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.room.TransactionElement
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.callbacks.GestureHandler
import app.charger.ui.ThemeMode
import app.gestures.GestureConfig
import app.gestures.GestureNode
import app.gestures.GestureScope
import app.gestures.GestureState
import app.gestures.PointerGestures
import app.gestures.PressCallbacks
import app.gestures.PressHandler
import app.input.PointerScope
import app.interaction.InteractionTracker
import app.layout.LayoutTarget
import app.observers.ApplyObserverHandle
import app.query.QueryObserver
import app.queryflow.QueryProducer
import app.snapshots.SnapshotCallbacks
import app.snapshots.SnapshotRegistry
import app.status.AreaStatusUpdater
import java.util.concurrent.Callable
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.implementations.persistentOrderedSet.Links
import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet
import kotlinx.collections.immutable.internal.EndOfChain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

// The variant selects which of the six blocks this instance runs.
@Suppress("UNCHECKED_CAST")
class CoroutineBlock(
    private val variant: Int,
    private var captured: Any?,
    private var stateA: Any?,
    private var stateB: Any?,
    private var stateC: Any?,
) {
    /**
     * Set only by the six-argument constructor; the status body invokes it as a callback and the
     * theme body uses it as the View for haptic feedback.
     */
    private var valueRef: Any? = null

    /**
     * Fixes the variant to 0, with stateA as the recomposer, stateB as the recompose action and
     * stateC as the frame clock.
     */
    constructor(recomposer: Recomposer, block: RecomposeAction, frameClock: MonotonicFrameClock) :
        this(0, null, recomposer, block, frameClock)

    /**
     * The caller supplies the variant; target goes to stateA, the two states to stateB and stateC,
     * and extra to valueRef.
     */
    constructor(
        captured: Any?,
        extra: Any?,
        target: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        variant: Int,
    ) : this(variant, captured, target, firstState, secondState) {
        valueRef = extra
    }

    constructor(captured: Any?, first: Any?, second: Any?, third: Any?, variant: Int) :
        this(variant, captured, first, second, third)

    /**
     * Claims the recomposer for the current job under its lock and registers an apply observer. It
     * then adds the recomposer's info to the running set, invalidates every known composition and
     * runs the recompose block. The finally block undoes the registration and the claim whether
     * the block ends normally or by cancellation.
     */
    private suspend fun runSetup(scope: CoroutineScope) {
        val job = scope.coroutineContext.job
        val recomposer = stateA as Recomposer
        synchronized(recomposer.lock) {
            recomposer.closeCause?.let { throw it }
            // Relies on the state ordering, so ShuttingDown and any state before it are rejected.
            if (recomposer.state.value <= RecomposerState.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            // Recording the job is what makes a second concurrent call fail the check above.
            recomposer.runnerJob = job
            recomposer.updateStateLocked()
        }
        val applyObserver = ApplyObserver(1, recomposer)
        SnapshotRegistry.advanceGlobalSnapshot(SnapshotCallbacks.noOp)
        synchronized(SnapshotRegistry.lock) {
            // The observer list is replaced with a new list under the snapshot lock rather than
            // changed in place.
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers + applyObserver
        }
        val handle = ApplyObserverHandle(1, applyObserver)

        // Adds this recomposer's info to the ordered set of running recomposers.
        val running = Recomposer.runningRecomposers
        val info = recomposer.info
        var current: PersistentSet<RecomposerInfo>
        var updated: PersistentOrderedSet<RecomposerInfo>
        // Compare-and-set retry loop: each pass rereads the set and rebuilds it from the fresh
        // value. For an empty set, info becomes both first and last with both links at EndOfChain.
        // For a set whose last element is L, L's next link points to info, info's previous link is
        // L, and info becomes the last element.
        do {
            current = running.value
            updated = current as PersistentOrderedSet<RecomposerInfo>
            val map = updated.hashMap
            if (!map.containsKey(info)) {
                if (updated.isEmpty()) {
                    val links = map.put(info, Links(EndOfChain, EndOfChain))
                    updated = PersistentOrderedSet(info, info, links)
                } else {
                    val last = updated.lastElement as RecomposerInfo
                    val lastLinks = map[last]!!
                    val links = map.put(last, Links(lastLinks.previous, info)).put(info, Links(last, EndOfChain))
                    updated = PersistentOrderedSet(updated.firstElement, info, links)
                }
            }
            // If info was already present, updated is still the same object, so the loop exits
            // without writing.
            if (current === updated) {
                break
            }
        } while (!running.compareAndSet(current, updated))

        try {
            // The list is taken under the lock, but the compositions are invalidated outside it.
            val compositions = synchronized(recomposer.lock) {
                recomposer.knownCompositionsLocked()
            }
            for (index in 0 until compositions.size) {
                compositions[index].invalidateAll()
            }
            // Suspends until the recompose block finishes, so cleanup runs only after the loop
            // ends.
            coroutineScope(RecomposeBlock(stateB as RecomposeAction, stateC as MonotonicFrameClock, null, 0))
        } finally {
            handle.dispose()
            synchronized(recomposer.lock) {
                // Clears runnerJob only if it still holds this job.
                if (recomposer.runnerJob === job) {
                    recomposer.runnerJob = null
                }
                recomposer.updateStateLocked()
            }
            RecomposerInfo.removeRunning(recomposer.info)
        }
    }

    /**
     * Clears the first two flags and sets the third to true only when no last location was found.
     * The callback runs only when one was found.
     */
    private suspend fun runStatus() {
        val hasLast = AreaStatusUpdater.instance.findLastLocation(captured as Context)
        (stateA as MutableState<Boolean>).value = false
        (stateB as MutableState<Boolean>).value = false
        (stateC as MutableState<Boolean>).value = !hasLast
        if (hasLast) {
            (valueRef as () -> Unit)()
        }
    }

    /**
     * Haptics and the animation run only on a real change. They are skipped on the first observed
     * mode, when the mode repeats, or when it is NEUTRAL. For example, LIGHT then DARK stores DARK
     * in stateC, gives CONFIRM feedback on API 30 and above (VIRTUAL_KEY below that), and animates
     * from 0 to 1 over 1300 ms.
     */
    private suspend fun runTheme() {
        val mode = captured as ThemeMode
        val animatable = stateA as Animatable<Float, AnimationVector1D>
        val lastMode = stateB as MutableState<ThemeMode?>
        val previousMode = lastMode.value
        lastMode.value = mode
        // lastMode is updated before this check, so the next call compares against the latest mode
        // even when this one returns early.
        if (previousMode == null || previousMode == mode || mode == ThemeMode.NEUTRAL) return
        (stateC as MutableState<ThemeMode>).value = mode
        (valueRef as View).performHapticFeedback(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.VIRTUAL_KEY,
        )
        // Snapping to 0 restarts the animation from the start even if an earlier one was
        // mid-flight.
        animatable.snapTo(0.0f)
        animatable.animateTo(1.0f, tween(durationMillis = 1300, easing = m.u_2.b))
    }

    private suspend fun runQuery(scope: CoroutineScope) {
        val database: WorkDatabase = captured as WorkDatabase_Impl
        // A conflated channel merges any number of pending invalidations into one signal. The Unit
        // sent just below makes the first query run at once.
        val observerChannel = Channel<Unit>(Channel.CONFLATED)
        val observer = QueryObserver(stateB as Array<String>, observerChannel)
        observerChannel.trySend(Unit)
        // A transaction context is never expected here.
        if (scope.coroutineContext[TransactionElement] != null) {
            throw ClassCastException()
        }
        val backingFields = database.backingFieldMap
        // The dispatcher built from queryExecutor is cached in the database's map under this key,
        // so later calls reuse it.
        var dispatcher = backingFields["QueryDispatcher"]
        if (dispatcher == null) {
            dispatcher = database.queryExecutor.asCoroutineDispatcher()
            backingFields["QueryDispatcher"] = dispatcher
        }
        // A rendezvous channel makes the producer suspend until emitAll takes each result. emitAll
        // forwards results until the channel closes.
        val resultChannel = Channel<Any?>()
        scope.launch(
            dispatcher as CoroutineDispatcher,
            block = QueryProducer(database, observer, observerChannel, stateC as Callable<Any?>, resultChannel, null, 2),
        )
        (stateA as FlowCollector<Any?>).emitAll(resultChannel)
    }

    /**
     * The target is computed from the node and config before the gesture runs. The handler
     * receives stateC as a Job, and the finisher receives the same state and config.
     */
    private suspend fun runGesture(scope: GestureScope) {
        val config = stateB as GestureConfig
        val node = stateA as GestureNode
        val state = captured as GestureState
        state.target = GestureNode.computeTarget(node, config)
        val handler = GestureHandler(node, stateC as Job, scope, 11)
        val finisher = GestureFinisher(node, state, config, 1)
        state.run(handler, finisher)
    }

    /**
     * Builds a press handler from the coroutine scope and the tracker, layout target and
     * callbacks, then passes it to the shared gesture loop.
     */
    private suspend fun runPointerInput(scope: CoroutineScope) {
        val pointerScope = captured as PointerScope
        val handler = PressHandler(
            scope,
            stateA as InteractionTracker,
            stateB as LayoutTarget,
            stateC as PressCallbacks,
            null,
        )
        PointerGestures.handleGestures(pointerScope, handler)
    }

    /**
     * Variants 1 and 2 ignore the receiver. Any variant other than 0 through 4 runs the
     * pointer-input body.
     */
    suspend operator fun invoke(receiver: Any?) {
        when (variant) {
            0 -> runSetup(receiver as CoroutineScope)
            1 -> runStatus()
            2 -> runTheme()
            3 -> runQuery(receiver as CoroutineScope)
            4 -> runGesture(receiver as GestureScope)
            else -> runPointerInput(receiver as CoroutineScope)
        }
    }
}
