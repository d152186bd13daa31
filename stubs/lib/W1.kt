// Stand-in for the shrunk Compose Brush factory (W1.g_2): radial and vertical gradients, handed on to Brush.
package W1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

private fun color(boxed: Any?) = Color((boxed as V.o_2).a.toULong())

object g_2 {
    /** Brush.radialGradient(colors (V.o_2 boxes), center (packed), radius). */
    @JvmStatic fun f(colors: List<*>, center: Long, radius: Float): Brush = Brush.radialGradient(
        colors.map(::color), Offset(Float.fromBits((center shr 32).toInt()), Float.fromBits(center.toInt())), radius,
    )

    /** Brush.verticalGradient(stops (X2.j_2 pairs of Float and V.o_2), startY, endY). */
    @JvmStatic fun g(stops: Array<X2.j_2>, startY: Float, endY: Float): Brush = Brush.verticalGradient(
        *Array(stops.size) { (stops[it].d as Number).toFloat() to color(stops[it].e) }, startY = startY, endY = endY,
    )
}
