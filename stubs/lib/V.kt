// Stand-in for shrunk Compose graphics helpers (V.*): packed and boxed Colors, Path, Canvas.
package V

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

object k_2 {
    /** Color(argb) as its packed long. */
    @JvmStatic fun c(argb: Long): Long = Color(argb).value.toLong()
}

/** A boxed Color: [a] its packed value. */
class o_2(@JvmField val a: Long) {
    companion object {
        /** color.copy(alpha), packed. */
        @JvmStatic fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

/** A Path: [path] the Compose one, [a] the android.graphics.Path behind it; [c] lineTo, [e] reset. */
class f_2 @JvmOverloads constructor(@JvmField val path: Path = Path()) {
    @JvmField val a: android.graphics.Path = path.asAndroidPath()

    fun c(x: Float, y: Float) = path.lineTo(x, y)
    fun e() = path.reset()
}

object h_2 {
    /** Path() */
    @JvmStatic fun a(): f_2 = f_2()
}

/** A Canvas: [h] translate, [d] rotate, [l] save, [i] restore. */
class m_2(@JvmField val canvas: Canvas) {
    fun h(dx: Float, dy: Float) = canvas.translate(dx, dy)
    fun d(degrees: Float) = canvas.rotate(degrees)
    fun l() = canvas.save()
    fun i() = canvas.restore()
}
