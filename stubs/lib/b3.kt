// Stand-in for the shrunk coroutine Continuation (b3.c_2), the real kotlin.coroutines.Continuation, and a small
// CoroutineContext hierarchy of its own (h_2 context, f_2 element, i_2 empty, b_2 combined, e_2 interceptor).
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

/** CoroutineContext.Key */
interface Key

/** CoroutineContext: [w] get, [o] minusKey, [fold], [plus] (folding with the app's FoldOperation kind 3). */
interface h_2 {
    fun w(key: Key): f_2?
    fun o(key: Key): h_2
    fun fold(initial: Any?, operation: k3.e_2): Any?
    fun plus(context: h_2): h_2 = if (context === i_2.d) this else context.fold(this, app.charger.ui.FoldOperation(3, 0.toByte())) as h_2
}

/** CoroutineContext.Element: a context of itself alone under [key] (Java: getKey()). */
interface f_2 : h_2 {
    val key: Key
    override fun w(key: Key): f_2? = if (this.key == key) this else null
    override fun o(key: Key): h_2 = if (this.key == key) i_2.d else this
    override fun fold(initial: Any?, operation: k3.e_2): Any? = operation.g(initial, this)
}

/** EmptyCoroutineContext, [d] its one instance. */
class i_2 private constructor() : h_2 {
    override fun w(key: Key): f_2? = null
    override fun o(key: Key): h_2 = this
    override fun fold(initial: Any?, operation: k3.e_2): Any? = initial
    override fun plus(context: h_2): h_2 = context
    override fun toString() = "EmptyCoroutineContext"

    companion object {
        @JvmField val d = i_2()
    }
}

/** ContinuationInterceptor's key, [d] its one instance. */
class d_2 private constructor() : Key {
    companion object {
        @JvmField val d = d_2()
    }
}

/** ContinuationInterceptor: an element under [d_2.d]. */
interface e_2 : f_2 {
    override val key: Key get() = d_2.d
}

/** CombinedContext: element [a] on top of the rest [b]. */
class b_2(@JvmField val a: f_2, @JvmField val b: h_2) : h_2 {
    override fun w(key: Key): f_2? = a.w(key) ?: b.w(key)
    override fun fold(initial: Any?, operation: k3.e_2): Any? = operation.g(b.fold(initial, operation), a)
    override fun o(key: Key): h_2 {
        if (a.w(key) != null) return b
        val left = b.o(key)
        return if (left === b) this else if (left === i_2.d) a else b_2(a, left)
    }
    override fun toString() = "[" + fold("", app.charger.ui.FoldOperation(2, 0.toByte())) + "]"
}
