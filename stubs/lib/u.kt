// Stand-in for the shrunk Compose foundation RoundedCornerShape (u.d_2, u.e_2).
package u

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape: the real one [a]. */
data class d_2(@JvmField val a: RoundedCornerShape) : Shape by a

object e_2 {
    /** RoundedCornerShape(radius dp) */
    @JvmStatic fun a(radius: Float): d_2 = d_2(RoundedCornerShape(radius.dp))
}
