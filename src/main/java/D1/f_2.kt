@file:JvmName("f_2")

package D1

import androidx.compose.runtime.Composable
import app.charger.ui.ButtonStyle
import app.fenvavo.ActionButton
import app.fenvavo.Caption
import app.fenvavo.SectionHeader
import app.fenvavo.ColorTokens

/** The HOME intro: what the steps do, and the start (needs the home area). */
@Composable
fun c(hasStored: Boolean, onStart: k3.a_2) {
    SectionHeader("Keep this phone on its charger and FenvaVo tells your area when light comes and goes.", ColorTokens.colorOnSurface)
    if (!hasStored) Caption("Set your home area first.")
    ActionButton("Start", { onStart.b() }, ButtonStyle.PRIMARY, hasStored, androidx.compose.ui.Modifier)
}

/** One note of the terms. */
@Composable
fun d(text: String) = SectionHeader(text, ColorTokens.colorOnSurface)
