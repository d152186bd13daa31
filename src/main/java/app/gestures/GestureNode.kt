package app.gestures

import kotlin.math.round

/** The element a drag moves, by its offset along the drag. */
class GestureNode {
    @JvmField var offset = 0f

    companion object {
        /** The anchor nearest the node's offset. */
        @JvmStatic fun computeTarget(node: GestureNode, config: GestureConfig): Float = round(node.offset / config.step) * config.step
    }
}
