package app.gestures

import app.input.PointerScope

/** The pointer input a gesture runs on. */
class GestureScope(@JvmField val pointer: PointerScope)
