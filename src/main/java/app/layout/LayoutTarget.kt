package app.layout

/** The bounds of the element under the pointer, in its own coordinates. */
class LayoutTarget(private val width: Float, private val height: Float) {
    fun contains(x: Float, y: Float): Boolean = x in 0f..width && y in 0f..height
}
