// Stand-in for the shrunk Compose unit helper (a.a_2): Int.sp.
package a

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object a_2 {
    /** n.sp, as its packed long. */
    @JvmStatic @JvmName("z") fun z(n: Int): TextUnit = n.sp
}
