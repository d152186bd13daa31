package app.input

import kotlinx.coroutines.channels.ReceiveChannel

/** A stream of pointer events, read one at a time. */
class PointerScope(private val events: ReceiveChannel<Event>) {
    enum class Type { DOWN, MOVE, UP }

    class Event(@JvmField val type: Type, @JvmField val x: Float, @JvmField val y: Float, @JvmField val timeMs: Long)

    /** The next event, or null once the stream has ended. */
    suspend fun awaitEvent(): Event? = events.receiveCatching().getOrNull()
}
