// Stand-in for the shrunk coroutine machinery (d3.*): ContinuationImpl and SuspendLambda under short names,
// built on the Kotlin runtime's own classes so kotlinx.coroutines resumes and intercepts them as usual.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package d3

import kotlin.coroutines.Continuation

/** ContinuationImpl: [o] is invokeSuspend, handed the raw result (a value or a failure). */
abstract class c_2(completion: b3.c_2?) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion as Continuation<Any?>?), b3.c_2 {
    abstract fun o(result: Any?): Any?

    override fun invokeSuspend(result: Result<Any?>): Any? = o(unbox(result))
}

/** SuspendLambda of the given arity (a Function2, so launch takes it as a suspend block): [g] is invoke, [l] is create (completion first), [o] invokeSuspend. */
abstract class i_2(arity: Int, completion: b3.c_2?) :
    kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion as Continuation<Any?>?), b3.c_2, Function2<Any?, Any?, Any?> {
    abstract fun g(a: Any?, b: Any?): Any?
    abstract fun l(completion: b3.c_2, value: Any?): b3.c_2
    abstract fun o(result: Any?): Any?

    override fun invokeSuspend(result: Result<Any?>): Any? = o(unbox(result))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        l(b3.adapt(completion), u3.adapt(value)) as Continuation<Unit>

    override fun invoke(a: Any?, b: Any?): Any? = g(u3.adapt(a), b3.adapt(b as Continuation<*>))
}

/** The result as the app's code reads it: the success value itself, or an X2.l_2 failure. */
private fun unbox(result: Result<Any?>): Any? = result.fold({ it }, { X2.l_2(it) })
