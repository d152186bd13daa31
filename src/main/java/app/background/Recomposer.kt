package app.background

import androidx.compose.runtime.ControlledComposition
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A recomposer's bookkeeping, as CoroutineBlock's runner reads and writes it: the lock, the job that runs
 * it, its state and the compositions it drives.
 */
class Recomposer(private val compositions: List<ControlledComposition> = emptyList()) {
    @JvmField val lock = Any()

    /** Set when the recomposer was closed; a new runner throws it. */
    @JvmField var closeCause: Throwable? = null

    /** The job running the recompose loop, or null. */
    @JvmField var runnerJob: Job? = null

    @JvmField val state = MutableStateFlow(RecomposerState.Inactive)

    /** Stands for this recomposer in [runningRecomposers]. */
    @JvmField val info = RecomposerInfo()

    /** The caller holds [lock]. */
    fun knownCompositionsLocked(): List<ControlledComposition> = compositions

    /**
     * Works the state out again (the caller holds [lock]): Idle with a runner, Inactive without; once
     * shutting down it stays down, and is ShutDown when no runner is left.
     */
    fun updateStateLocked() {
        val current = state.value
        state.value = when {
            current == RecomposerState.ShuttingDown && runnerJob == null -> RecomposerState.ShutDown
            current <= RecomposerState.ShuttingDown -> current
            runnerJob == null -> RecomposerState.Inactive
            else -> RecomposerState.Idle
        }
    }

    companion object {
        /** The running recomposers, in the order they started (a persistent ordered set). */
        @JvmField val runningRecomposers = MutableStateFlow<PersistentSet<RecomposerInfo>>(persistentSetOf())
    }
}
