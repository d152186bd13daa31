@file:JvmName("Notices")

package app.notices

import androidx.compose.runtime.Composable
import app.fenvavo.SectionHeader
import app.fenvavo.ColorTokens

/** A notice line in the error colour. */
@Composable
fun show(text: String) = SectionHeader(text, ColorTokens.colorError)
