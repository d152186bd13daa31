@file:JvmName("ActionRunner")

package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.charger.ui.ButtonStyle
import app.fenvavo.ActionButton

/** Stop sensing. */
@Composable
fun StopSensingButton(callback: k3.a_2) = ActionButton("Stop sensing", { callback.b() }, ButtonStyle.SECONDARY, true, Modifier)

/** Back to the terms. */
@Composable
fun TermsButton(callback: k3.a_2) = ActionButton("Terms and setup", { callback.b() }, ButtonStyle.GHOST, true, Modifier)
