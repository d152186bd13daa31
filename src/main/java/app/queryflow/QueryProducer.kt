package app.queryflow

import androidx.room.RoomDatabase
import app.query.QueryObserver
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/**
 * A query flow's producer (variant 2): registers [observer] with the database's invalidation tracker, runs
 * the query for each signal and sends the result on, and unregisters when it ends. [completion] is the
 * compiler's suspend-lambda argument; this class is itself the suspend function.
 */
class QueryProducer(
    private val database: RoomDatabase,
    private val observer: QueryObserver,
    private val signals: ReceiveChannel<Unit>,
    private val query: Callable<Any?>,
    private val results: SendChannel<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    variant: Int,
) : suspend (CoroutineScope) -> Unit {
    init {
        require(variant == 2) { "variant $variant" }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        database.invalidationTracker.addObserver(observer)
        try {
            for (signal in signals) results.send(query.call())
        } finally {
            database.invalidationTracker.removeObserver(observer)
        }
    }
}
