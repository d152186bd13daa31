package app.gestures

/** A drag's anchors: every multiple of [step]. */
class GestureConfig(@JvmField val step: Float)
