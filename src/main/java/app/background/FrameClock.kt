package app.background

import androidx.compose.runtime.MonotonicFrameClock

/** The frame clock a recompose loop waits on for frames. */
interface FrameClock : MonotonicFrameClock
