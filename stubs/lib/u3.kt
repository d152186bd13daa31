// Stand-in for shrunk kotlinx.coroutines types (u3.*): the scope is the real CoroutineScope, and g_2 a
// cancellable continuation that resumes its delegate once; w_2 launch and D_2 the dispatchers.
package u3

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface v_2 : CoroutineScope

/** Lets a scope from kotlinx.coroutines pass where the app's code casts to v_2; other values pass as they are. */
fun adapt(value: Any?): Any? =
    if (value is CoroutineScope && value !is v_2) object : v_2 {
        override val coroutineContext: CoroutineContext get() = value.coroutineContext
    } else value

/** The state of a g_2 that has not completed. */
interface i0_2

/** Cancellable continuation: [m] resumes the delegate with a value, once; its state is read through [j]. */
class g_2(private val delegate: Continuation<Any?>) {
    @Volatile @JvmField var state: Any? = Active

    private object Active : i0_2

    fun m(value: Any?) {
        if (j.compareAndSet(this, Active, value)) delegate.resumeWith(Result.success(value))
    }

    companion object {
        @JvmField val j: AtomicReferenceFieldUpdater<g_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(g_2::class.java, Any::class.java, "state")
    }
}

/** launch: start is the CoroutineStart's ordinal; a null context is the scope's own. */
object w_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun r(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, defaults: Int): kotlinx.coroutines.Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.entries[start],
            block as suspend CoroutineScope.() -> Unit)
}

/** Dispatchers: [b] is IO. */
object D_2 {
    @JvmField val b: CoroutineContext = kotlinx.coroutines.Dispatchers.IO
}
