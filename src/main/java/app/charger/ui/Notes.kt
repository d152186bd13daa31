@file:JvmName("Notes")

package app.charger.ui

import androidx.compose.runtime.Composable
import app.fenvavo.ActionButton
import app.fenvavo.Caption
import app.fenvavo.SectionHeader
import app.fenvavo.ColorTokens

/** The HOME intro: what the steps do, and the start (needs the home area). */
@Composable
fun HomeIntro(hasStored: Boolean, onStart: k3.a_2) {
    SectionHeader("Keep this phone on its charger and FenvaVo tells your area when light comes and goes.", ColorTokens.colorOnSurface)
    if (!hasStored) Caption("Set your home area first.")
    ActionButton("Start", { onStart.b() }, ButtonStyle.PRIMARY, hasStored, androidx.compose.ui.Modifier)
}

/** One note of the terms. */
@Composable
fun TermsNote(text: String) = SectionHeader(text, ColorTokens.colorOnSurface)

/** What Stop sensing does. */
@Composable
fun StopSensingNote() = Caption("FenvaVo stops listening to the charger on this phone until you start it again.")
