// Stand-in for the shrunk Compose UI Modifier and Alignment (O.*): each is a real androidx Modifier or Alignment.
package O

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

/** Modifier: a real Modifier; [c] is then. */
interface m_2 : Modifier {
    fun c(other: m_2): m_2 = of(then(other))

    companion object {
        /** The stand-in for a real modifier (the empty one reads as [j_2.a]). */
        @JvmStatic fun of(modifier: Modifier): m_2 =
            modifier as? m_2 ?: if (modifier === Modifier) j_2.a else Wrapped(modifier)
    }
}

private data class Wrapped(val a: Modifier) : m_2, Modifier by a

/** The empty Modifier (Modifier.Companion), [a] its one instance. */
class j_2 private constructor() : m_2, Modifier by Modifier {
    override fun then(other: Modifier): Modifier = other
    override fun c(other: m_2): m_2 = other
    override fun toString() = "Modifier"

    companion object {
        @JvmField val a = j_2()
    }
}

/** A composed modifier: factory [a] (modifier, composer, changed) runs when the modifier is materialized. */
class h_2(@JvmField val a: k3.f_2) : m_2, Modifier by Modifier.composed(factory = { a.e(m_2.of(this), C.r_2.of(currentComposer), 0) as Modifier })

object o_2 {
    /** materializeModifier: composed modifiers in [modifier] replaced by what their factories give. */
    @JvmStatic fun b(composer: Composer, modifier: m_2): m_2 = m_2.of(composer.materialize(modifier))
}

/** Alignment: the real one [a]. */
data class e_2(@JvmField val a: Alignment) : Alignment by a

/** Alignment constants: [d] TopStart, [h] Center. */
object b_2 {
    @JvmField val d = e_2(Alignment.TopStart)
    @JvmField val h = e_2(Alignment.Center)
}
