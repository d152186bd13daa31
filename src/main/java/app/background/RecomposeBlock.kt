package app.background

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The runner's coroutineScope body (variant 0, the only one): the recompose action with the frame clock.
 * [completion] is the compiler's suspend-lambda argument; this class is itself the suspend function.
 */
class RecomposeBlock(
    private val action: RecomposeAction,
    private val frameClock: MonotonicFrameClock,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    variant: Int,
) : suspend (CoroutineScope) -> Unit {
    init {
        require(variant == 0) { "variant $variant" }
    }

    override suspend fun invoke(scope: CoroutineScope) = action.invoke(scope, frameClock)
}
