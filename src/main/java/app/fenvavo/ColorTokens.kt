package app.fenvavo

import androidx.compose.ui.graphics.Color
import app.charger.ui.ColorTokens as Packed

/**
 * The palette of app.charger.ui.ColorTokens as Compose Colors, by the role the Kotlin composables
 * read: the PRIMARY fill is the lit amber, dimmed text a grey and the DANGER text the red.
 */
object ColorTokens {
    private fun color(packed: Long) = Color(packed.toULong())

    val colorPrimary = color(Packed.litCardStart)
    val colorOnPrimary = color(Packed.colorOnPrimary)
    val colorOnSurface = color(Packed.colorOnSurface)
    val colorError = color(Packed.colorDanger)
    val colorMuted = color(Packed.colorError)
    val colorAccent = color(Packed.colorAccent)
    val colorLabel = color(Packed.colorLabel)
    val litCardStart = color(Packed.litCardStart)
    val litCardEnd = color(Packed.litCardEnd)
    val offCardStart = color(Packed.offCardStart)
    val offCardEnd = color(Packed.offCardEnd)
    val idleCardStart = color(Packed.idleCardStart)
    val idleCardEnd = color(Packed.idleCardEnd)
    val offCardBorder = color(Packed.offCardBorder)
    val offIconTint = color(Packed.offIconTint)
}
