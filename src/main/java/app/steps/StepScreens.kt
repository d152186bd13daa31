/*
 * Shows onboarding as four step screens that share one layout (a step counter, title, text and a
 * Next button that invokes the caller's onNext), followed by the area screen. The area screen
 * keeps a clock that ticks every 30 seconds. It passes the snapshot, the offline flag and that
 * time to the area card and its notifier, and adds captions for the loading and offline cases and
 * a refresh button.
 */
@file:JvmName("StepScreens")

package app.steps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.produceState
import kotlinx.coroutines.delay
import androidx.compose.ui.Modifier
import app.charger.ui.ButtonStyle
import app.charger.ui.OutageNotifier
import app.charger.ui.ActionLauncher
import app.charger.ui.ScreenLambda
import app.fenvavo.ActionButton
import app.fenvavo.Caption
import app.fenvavo.SectionHeader
import app.fenvavo.Title
import app.fenvavo.UpperCaseLabel
import app.fenvavo.ColorTokens
import app.status.AppPrefs
import app.status.AreaSnapshot
import androidx.compose.ui.platform.LocalContext

@Composable
private fun Step(n: Int, title: String, text: String, onNext: k3.a_2) {
    // The total is fixed at 4, matching the four step screens below.
    UpperCaseLabel("Step $n of 4")
    Title(title)
    SectionHeader(text, ColorTokens.colorOnSurface)
    ActionButton("Next", { onNext.b() }, ButtonStyle.PRIMARY, true, Modifier)
}

@Composable
fun StepOneScreen(onNext: k3.a_2) =
    Step(1, "Pick a charger on mains", "Use a wall socket on the grid, not a power bank, inverter or generator.", onNext)

/**
 * The home area text is the saved home_h3 value, or "not set" when none is stored.
 */
@Composable
fun StepTwoScreen(prefs: AppPrefs, onNext: k3.a_2) =
    Step(2, "Leave the phone plugged", "FenvaVo notices the charger going off and on. Your home area: " +
        (prefs.prefs.getString("home_h3", null) ?: "not set"), onNext)

@Composable
fun StepThreeScreen(onNext: k3.a_2) =
    Step(3, "Keep data on", "Charger events are sent when the phone is online; they wait on the phone when it is not.", onNext)

@Composable
fun StepFourScreen(prefs: AppPrefs, onNext: k3.a_2) =
    Step(4, "Invite your neighbours", "More phones in your area make the reading surer.", onNext)

/** The area card with the live reading (offline: the last one); Share, Invite and the live map. */
@Composable
fun AreaStepScreen(
    prefs: AppPrefs, snapshot: AreaSnapshot?, offline: Boolean, modifier: Modifier,
    onAgain: k3.a_2, onRestart: k3.a_2, onMap: k3.a_2, onRefresh: k3.a_2,
) {
    val context = LocalContext.current
    // Keyed on snapshot, so a new reading restarts the loop from the current time; between
    // readings the value changes every 30 seconds.
    val now = produceState(System.currentTimeMillis(), snapshot) { while (true) { value = System.currentTimeMillis(); delay(30_000) } }.value // ages move on
    // Offline with no snapshot shows no loading caption, only the offline one below.
    if (snapshot == null && !offline) Caption("Reading your area…")
    ScreenLambda(snapshot, offline, now, onMap, OutageNotifier(snapshot, context, now, prefs), ActionLauncher(context, 4), O.m_2.of(modifier), 0)
        .g(C.r_2.of(currentComposer), 0)
    if (offline) Caption("Offline: showing the last reading.")
    app.common.RefreshButton(prefs, onRefresh, C.r_2.of(currentComposer), 1)
}
