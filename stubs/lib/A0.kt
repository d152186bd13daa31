// Stand-in for the shrunk Compose text font-family resolver (A0.d_2) that ShareCardUi.kt reaches, and a slide's
// offset lambda (A0.e_2), and FontWeights (A0.l_2).
package A0

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** A font-family resolver: the real Compose FontFamily.Resolver [a] (a sealed interface, so held, not extended). */
class d_2(@JvmField val a: FontFamily.Resolver)

/**
 * A slide's offset lambda: kinds 20/22 (slide in/out horizontally) move by f(full width) along x, kinds 21/23
 * (slide in/out vertically) by f(full height) along y.
 */
class e_2(@JvmField val kind: Int, @JvmField val f: k3.c_2) {
    fun offset(size: IntSize): IntOffset {
        val horizontal = kind % 2 == 0
        val by = (f.h(if (horizontal) size.width else size.height) as Number).toInt()
        return if (horizontal) IntOffset(by, 0) else IntOffset(0, by)
    }
}

/** FontWeights: [g] Medium, [h] SemiBold, [i] Bold. */
object l_2 {
    @JvmField val g = FontWeight.Medium
    @JvmField val h = FontWeight.SemiBold
    @JvmField val i = FontWeight.Bold
}
