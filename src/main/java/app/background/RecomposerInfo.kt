package app.background

import kotlinx.coroutines.flow.update

/** A running recomposer's entry in [Recomposer.runningRecomposers]. */
class RecomposerInfo {
    companion object {
        /** Drops [info] from the running set, retrying when another thread replaced the set meanwhile. */
        fun removeRunning(info: RecomposerInfo) = Recomposer.runningRecomposers.update { it.remove(info) }
    }
}
