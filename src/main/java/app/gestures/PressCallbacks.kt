package app.gestures

/** What the caller does on a tap. */
fun interface PressCallbacks {
    fun onTap(x: Float, y: Float)
}
