// Stand-in for the shrunk Compose foundation ScrollState (n.a0_2) and its initializer (n.I_2).
package n

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.saveable.Saver

/** ScrollState: the real one [a]; [i] its Saver (ScrollState.Saver's, on the real state inside). */
class a0_2(@JvmField val a: ScrollState) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        private val saver = ScrollState.Saver as Saver<ScrollState, Any>

        @JvmField val i = D1.l_2(Saver<a0_2, Any>({ with(saver) { save(it.a) } }, { saver.restore(it)?.let(::a0_2) }))
    }
}

/** The initializer rememberSaveable runs: a ScrollState at [initial] ([kind] selects nothing else). */
class I_2(@JvmField val initial: Int, @JvmField val kind: Int) : k3.a_2 {
    override fun b(): Any = a0_2(ScrollState(initial))
}
