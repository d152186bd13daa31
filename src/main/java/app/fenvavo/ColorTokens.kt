package app.fenvavo

import androidx.compose.ui.graphics.Color
import app.charger.ui.ColorTokens as Packed

/** The palette of app.charger.ui.ColorTokens as Compose Colors, for the Kotlin composables. */
object ColorTokens {
    private fun color(packed: Long) = Color(packed.toULong())

    val colorPrimary = color(Packed.colorPrimary)
    val colorOnPrimary = color(Packed.colorOnPrimary)
    val colorOnSurface = color(Packed.colorOnSurface)
    val colorError = color(Packed.colorError)
    val colorMuted = color(Packed.colorMuted)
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
