// Stand-in for the shrunk Kotlin function types (k3.*). Each is also the real kotlin.jvm.functions.FunctionN,
// its invoke calling the short-named method, so Compose and coroutines can call them.
package k3

// a_2 (Function0) is k3/a_2.java: a raw Function0, so Java can hand it where Kotlin takes a () -> Unit.

interface c_2 : Function1<Any?, Any?> {
    fun h(a: Any?): Any?
    override fun invoke(a: Any?): Any? = h(a)
}

interface e_2 : Function2<Any?, Any?, Any?> {
    fun g(a: Any?, b: Any?): Any?
    override fun invoke(a: Any?, b: Any?): Any? = g(a, b)
}

interface f_2 : Function3<Any?, Any?, Any?, Any?> {
    fun e(a: Any?, b: Any?, c: Any?): Any?
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? = e(a, b, c)
}

interface g_2 : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun k(a: Any?, b: Any?, c: Any?, d: Any?): Any?
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? = k(a, b, c, d)
}
