// Stand-in for shrunk Compose pieces in package D1: the DrawContext (m_2) and a saveable Saver (l_2).
package D1

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** A Saver: [a] the real one. */
class l_2(saver: Saver<*, *>) {
    @Suppress("UNCHECKED_CAST")
    @JvmField val a = saver as Saver<Any?, Any>
}

/** DrawContext: [s] its size (packed), [H] sets it, [p] its canvas, [e] its transform. */
class m_2(@JvmField val context: DrawContext) {
    @JvmField val e = O2.c_2(context.transform, this)

    fun s(): Long = context.size.packedValue
    fun H(size: Long) {
        context.size = Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
    }
    fun p(): V.m_2 = V.m_2(context.canvas)
}
