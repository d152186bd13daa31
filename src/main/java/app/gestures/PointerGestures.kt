package app.gestures

import app.input.PointerScope

object PointerGestures {
    /** A press held this long or longer is a long press, not a tap. */
    const val TAP_TIMEOUT_MS = 400L

    /**
     * Each down presses; an up releases, and is a tap when it comes before the timeout; leaving the target
     * cancels the press (the rest of that gesture is ignored). The end of the stream cancels a press.
     */
    suspend fun handleGestures(pointer: PointerScope, handler: PressHandler) {
        while (true) {
            val down = pointer.awaitEvent() ?: return
            if (down.type != PointerScope.Type.DOWN) continue
            handler.press(down.x, down.y)
            while (true) {
                val event = pointer.awaitEvent() ?: return handler.cancel()
                if (!handler.target.contains(event.x, event.y)) {
                    handler.cancel()
                    break
                }
                if (event.type == PointerScope.Type.UP) {
                    handler.release()
                    if (event.timeMs - down.timeMs < TAP_TIMEOUT_MS) handler.tap(event.x, event.y)
                    break
                }
            }
        }
    }
}
