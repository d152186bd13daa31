// Stand-in for the shrunk Compose DrawTransform (O2.c_2): [x] scale about a pivot; [e] the DrawContext it came from.
package O2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawTransform

class c_2(@JvmField val transform: DrawTransform, @JvmField val e: D1.m_2) {
    /** scale(sx, sy, pivot (packed)). */
    fun x(sx: Float, sy: Float, pivot: Long) =
        transform.scale(sx, sy, Offset(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt())))
}
