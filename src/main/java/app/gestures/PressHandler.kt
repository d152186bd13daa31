package app.gestures

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import app.interaction.InteractionTracker
import app.layout.LayoutTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * A press gesture's callbacks: a press and its release or cancel are recorded by the tracker (launched in
 * order on [scope]), a tap goes to the caller's callbacks. [pressed] is the press in progress.
 */
class PressHandler(
    private val scope: CoroutineScope,
    private val tracker: InteractionTracker,
    @JvmField val target: LayoutTarget,
    private val callbacks: PressCallbacks,
    private var pressed: PressInteraction.Press?,
) {
    fun press(x: Float, y: Float) {
        cancel()
        val press = PressInteraction.Press(Offset(x, y))
        pressed = press
        record(press)
    }

    fun release() {
        pressed?.let { record(PressInteraction.Release(it)) }
        pressed = null
    }

    fun cancel() {
        pressed?.let { record(PressInteraction.Cancel(it)) }
        pressed = null
    }

    fun tap(x: Float, y: Float) = callbacks.onTap(x, y)

    private fun record(interaction: PressInteraction) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { tracker.record(interaction) }
    }
}
