// Stand-in for the shrunk Compose unit density (I0.d_2) that ShareCardUi.kt reaches.
package I0

import androidx.compose.ui.unit.Density

/** Density(density, fontScale): a real Compose Density, so the unit conversions are Compose's own. */
class d_2(override val density: Float, override val fontScale: Float) : Density
