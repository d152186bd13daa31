// Stand-in for shrunk Compose graphics helpers (V.*).
package V

import androidx.compose.ui.graphics.Color

object k_2 {
    /** Color(argb) as its packed long. */
    @JvmStatic fun c(argb: Long): Long = Color(argb).value.toLong()
}
