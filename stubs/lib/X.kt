// Stand-in for the shrunk Compose DrawScope and draw styles (X.*): d_2 wraps the real DrawScope and draws through it;
// sizes, offsets and corner radii come packed as two floats (x high, y low), colours as packed Color values.
package X

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

private fun hi(packed: Long) = Float.fromBits((packed shr 32).toInt())
private fun lo(packed: Long) = Float.fromBits(packed.toInt())
private fun color(packed: Long) = Color(packed.toULong())

/** A DrawStyle: [style] is the real one. */
sealed class Style(@JvmField val style: DrawStyle)

/** Stroke(width, miter, cap, join); defaults bits 2/4/8 take the default miter, cap and join. */
class g_2(width: Float, miter: Float, cap: Int, join: Int, defaults: Int) : Style(
    Stroke(
        width,
        if (defaults and 2 != 0) Stroke.DefaultMiter else miter,
        if (defaults and 4 != 0) Stroke.DefaultCap else when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
        if (defaults and 8 != 0) Stroke.DefaultJoin else when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    )
)

/** Fill: [b]. */
class f_2 private constructor() : Style(Fill) {
    companion object {
        @JvmField val b = f_2()
    }
}

/** DrawScope: [c] its size, [n] drawCircle with a brush, [r] drawRoundRect, [w] its DrawContext. */
class d_2(@JvmField val scope: DrawScope) {
    fun c(): Long = scope.size.packedValue

    fun n(brush: Brush, radius: Float, center: Long) = scope.drawCircle(brush, radius, Offset(hi(center), lo(center)))

    fun r(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Style) = scope.drawRoundRect(
        color(color), Offset(hi(topLeft), lo(topLeft)), Size(hi(size), lo(size)),
        CornerRadius(hi(cornerRadius), lo(cornerRadius)), style = style.style,
    )

    fun w(): D1.m_2 = D1.m_2(scope.drawContext)

    companion object {
        /** drawCircle(color, radius, center); defaults bit 2 takes half the min dimension, bit 4 the centre. */
        @JvmStatic fun W(scope: d_2, color: Long, radius: Float, center: Long, defaults: Int) = with(scope.scope) {
            drawCircle(
                color(color), if (defaults and 2 != 0) size.minDimension / 2f else radius,
                if (defaults and 4 != 0) this.center else Offset(hi(center), lo(center)),
            )
        }

        /** drawPath(path, color, style); defaults bit 8 (or no style) fills. */
        @JvmStatic fun h0(scope: d_2, path: V.f_2, color: Long, style: Style?, defaults: Int) =
            scope.scope.drawPath(path.path, color(color), style = if (defaults and 8 != 0) Fill else style?.style ?: Fill)

        /** drawPath(path, brush, alpha, style); defaults bits 4/8 take alpha 1 and a fill. */
        @JvmStatic fun h(scope: d_2, path: V.f_2, brush: Any?, alpha: Float, style: Style?, defaults: Int) =
            scope.scope.drawPath(
                path.path, brush as Brush, if (defaults and 4 != 0) 1f else alpha,
                if (defaults and 8 != 0) Fill else style?.style ?: Fill,
            )
    }
}
