package app.background

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CoroutineScope

/** The recompose loop a caller runs while it holds a recomposer, with the parent frame clock. */
fun interface RecomposeAction {
    suspend fun invoke(scope: CoroutineScope, frameClock: MonotonicFrameClock)
}
