package app.gestures

import app.background.GestureFinisher
import app.callbacks.GestureHandler

/** A drag's state: [target] is the anchor the node rests at. */
class GestureState {
    @JvmField var target = 0f

    /** Runs one gesture, then its finisher, also when the gesture fails or is cancelled. */
    suspend fun run(handler: GestureHandler, finisher: GestureFinisher) {
        try {
            handler()
        } finally {
            finisher()
        }
    }
}
