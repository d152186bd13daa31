package app.snapshots

import androidx.compose.runtime.snapshots.Snapshot

/** The app's apply observers of the global snapshot: Compose's apply notifications are handed on to each. */
object SnapshotRegistry {
    @JvmField val lock = Any()

    /** Replaced whole, under [lock]. */
    @Volatile var applyObservers: List<(Set<Any>, Snapshot) -> Unit> = emptyList()

    init {
        Snapshot.registerApplyObserver { changed, snapshot -> for (observer in applyObservers) observer(changed, snapshot) }
    }

    /** Applies the global snapshot's pending changes (the observers hear of them), then runs [callback]. */
    fun advanceGlobalSnapshot(callback: () -> Unit) {
        Snapshot.sendApplyNotifications()
        callback()
    }
}
