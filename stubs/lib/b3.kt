// Stand-in for the shrunk coroutine Continuation (b3.c_2): it is the real kotlin.coroutines.Continuation.
package b3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

interface c_2 : Continuation<Any?>

/** Lets a continuation from kotlinx.coroutines pass where the app's code casts to c_2. */
class ContinuationAdapter(private val delegate: Continuation<Any?>) : c_2 {
    override val context: CoroutineContext get() = delegate.context
    override fun resumeWith(result: Result<Any?>) = delegate.resumeWith(result)
}

@Suppress("UNCHECKED_CAST")
fun adapt(continuation: Continuation<*>): c_2 =
    continuation as? c_2 ?: ContinuationAdapter(continuation as Continuation<Any?>)
