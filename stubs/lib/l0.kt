// Stand-in for the shrunk Compose UI layout types (l0.*): MeasurePolicy and ContentScale, real ones under short names.
package l0

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy

/** MeasurePolicy. */
interface t_2 : MeasurePolicy {
    companion object {
        @JvmStatic fun of(policy: MeasurePolicy): t_2 = policy as? t_2 ?: Wrapped(policy)
    }
}

private data class Wrapped(val a: MeasurePolicy) : t_2, MeasurePolicy by a

/** ContentScale: the real one [a]. */
data class h_2(@JvmField val a: ContentScale) : ContentScale by a

object i_2 {
    /** ContentScale.FillWidth */
    @JvmField val c = h_2(ContentScale.FillWidth)
}
