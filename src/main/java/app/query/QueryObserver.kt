package app.query

import androidx.room.InvalidationTracker
import kotlinx.coroutines.channels.SendChannel

/** Watches [tables] for the invalidation tracker: each invalidation sends a signal to [channel]. */
class QueryObserver(tables: Array<String>, private val channel: SendChannel<Unit>) : InvalidationTracker.Observer(tables) {
    override fun onInvalidated(tables: Set<String>) {
        channel.trySend(Unit)
    }
}
