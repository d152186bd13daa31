@file:JvmName("ChargerActions")

package app.charger

import androidx.compose.runtime.Composable
import app.charger.ui.ButtonStyle
import app.charger.ui.FoldOperation
import app.charger.ui.javaComposable
import app.fenvavo.ActionButton
import app.fenvavo.Caption
import app.status.AppPrefs
import androidx.compose.ui.Modifier

/** The self test's instruction (restarts through FoldOperation kind 0). */
fun SelfTestInstruction(changed: Int, composer: C.r_2) = javaComposable(composer, changed, 0x5e1f, FoldOperation(changed, 0)) {
    Caption("Unplug the charger, wait a moment, then plug it in again.")
}

/** Sensing on: the stop button. */
@Composable
fun StopSensingButton(store: AppPrefs, callback: k3.a_2) = ActionButton("Stop sensing", { callback.b() }, ButtonStyle.SECONDARY, true, Modifier)

/** Sensing off: the start button. */
@Composable
fun StartSensingButton(store: AppPrefs, callback: k3.a_2) = ActionButton("Start sensing", { callback.b() }, ButtonStyle.PRIMARY, true, Modifier)

/** "step of total" progress caption. */
@Composable
fun StepCaption(step: Int, total: Int) = Caption("Step $step of $total")
