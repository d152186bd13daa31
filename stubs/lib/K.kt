// Stand-in for the shrunk composable-lambda plumbing (package K): e_2 holds one of the k3 lambdas and is the real
// composable function type, handing its calls to the lambda with the Composer wrapped as C.r_2.
package K

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

class e_2(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val block: Any) :
    Function2<Composer, Int, Any?>, Function3<Any?, Composer, Int, Any?>, Function4<Any?, Any?, Composer, Int, Any?> {
    override fun invoke(composer: Composer, changed: Int): Any? = (block as k3.e_2).g(C.r_2.of(composer), changed)

    override fun invoke(p1: Any?, composer: Composer, changed: Int): Any? =
        (block as k3.f_2).e(p1, C.r_2.of(composer), changed)

    override fun invoke(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? =
        (block as k3.g_2).k(p1, p2, C.r_2.of(composer), changed)
}

object k_2 {
    /** rememberComposableLambda: one e_2 per call site, its block kept current. */
    @JvmStatic fun d(key: Int, block: Any, composer: C.r_2): e_2 {
        composer.U(key)
        val lambda = composer.I().let { if (it is e_2 && it.block === block) it else e_2(key, true, block).also(composer::d0) }
        composer.q(false)
        return lambda
    }
}
