package app.background

import androidx.compose.runtime.snapshots.Snapshot

/** A running recomposer's apply observer (variant 1): changes applied while it runs go to each known composition. */
class ApplyObserver(variant: Int, private val recomposer: Recomposer) : (Set<Any>, Snapshot) -> Unit {
    init {
        require(variant == 1) { "variant $variant" }
    }

    override fun invoke(changed: Set<Any>, snapshot: Snapshot) {
        val compositions = synchronized(recomposer.lock) {
            if (recomposer.state.value >= RecomposerState.Idle) recomposer.knownCompositionsLocked() else emptyList()
        }
        for (composition in compositions) composition.recordModificationsOf(changed)
    }
}
