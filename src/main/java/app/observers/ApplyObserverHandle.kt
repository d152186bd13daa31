/*
 * dispose removes the observer from SnapshotRegistry.applyObservers while holding the registry
 * lock. Only variant 1 is accepted; any other value throws at construction.
 */
package app.observers

import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import app.snapshots.SnapshotRegistry

/** Unregisters an apply observer from SnapshotRegistry (variant 1). */
class ApplyObserverHandle(variant: Int, private val observer: (Set<Any>, Snapshot) -> Unit) : ObserverHandle {
    init {
        require(variant == 1) { "variant $variant" }
    }

    override fun dispose() {
        synchronized(SnapshotRegistry.lock) { SnapshotRegistry.applyObservers -= observer }
    }
}
