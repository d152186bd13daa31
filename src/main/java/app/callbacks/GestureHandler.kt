package app.callbacks

import app.gestures.GestureNode
import app.gestures.GestureScope
import app.input.PointerScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/**
 * A drag (variant 11): stops the node's running animation [job], then from a down to its up (or the end of
 * the stream) moves the node by each move along x.
 */
class GestureHandler(private val node: GestureNode, private val job: Job, private val scope: GestureScope, variant: Int) {
    init {
        require(variant == 11) { "variant $variant" }
    }

    suspend operator fun invoke() {
        job.cancelAndJoin()
        val pointer = scope.pointer
        var event = pointer.awaitEvent() ?: return
        while (event.type != PointerScope.Type.DOWN) event = pointer.awaitEvent() ?: return
        var lastX = event.x
        while (event.type != PointerScope.Type.UP) {
            event = pointer.awaitEvent() ?: return
            node.offset += event.x - lastX
            lastX = event.x
        }
    }
}
