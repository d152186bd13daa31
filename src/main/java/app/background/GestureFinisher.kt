package app.background

import app.gestures.GestureConfig
import app.gestures.GestureNode
import app.gestures.GestureState

/** Ends a drag (variant 1): the target becomes the anchor nearest where the node was let go, and it settles there. */
class GestureFinisher(
    private val node: GestureNode,
    private val state: GestureState,
    private val config: GestureConfig,
    variant: Int,
) {
    init {
        require(variant == 1) { "variant $variant" }
    }

    operator fun invoke() {
        state.target = GestureNode.computeTarget(node, config)
        node.offset = state.target
    }
}
