package app.charger.ui

import android.content.Context
import android.webkit.WebView
import app.onboarding.ScreenTask
import app.onboarding.registerHome
import app.status.AppPrefs

/** The charger steps of the HOME screen, in order. */
enum class ChargerStep { INTRO, STEP_ONE, STEP_TWO, STEP_THREE, STEP_FOUR, AREA }

/** Click actions on a state: 3 closes the map, 4–7 go to the next step, 8 back to step one, 9 to the start, 10 opens the map. */
class StateAction(@JvmField val state: C.f0_2, @JvmField val kind: Int) : k3.a_2 {
    override fun b(): Any {
        state.value = when (kind) {
            3 -> false
            4 -> ChargerStep.STEP_TWO
            5 -> ChargerStep.STEP_THREE
            6 -> ChargerStep.STEP_FOUR
            7 -> ChargerStep.AREA
            8 -> ChargerStep.STEP_ONE
            9 -> ChargerStep.INTRO
            else -> true
        }
        return X2.p_2.a
    }
}

/** Kind 1: forgets the area reading (so it is fetched again) and shows the area step. */
class PairedStateAction(@JvmField val kind: Int, @JvmField val snapshot: C.W0_2, @JvmField val step: C.f0_2, @JvmField val offline: C.f0_2) : k3.a_2 {
    override fun b(): Any {
        (snapshot as? C.f0_2)?.value = null
        offline.value = false
        step.value = ChargerStep.AREA
        return X2.p_2.a
    }
}

/** The intro's start: with a stored home area on to step one. */
class StartStepAction(@JvmField val prefs: AppPrefs, @JvmField val scope: u3.v_2, @JvmField val step: C.f0_2) : k3.a_2 {
    override fun b(): Any {
        if (prefs.getStored() != null) step.value = ChargerStep.STEP_ONE
        return X2.p_2.a
    }
}

/** For an onboarded user back on the terms: registers the device again for the home area. */
class DeviceRequestLambda(private val prefs: AppPrefs, private val area: X2.j_2?, completion: b3.c_2?, private val ar: Int) :
    ScreenTask(completion) {
    override fun copy(completion: b3.c_2) = DeviceRequestLambda(prefs, area, completion, ar)
    override suspend fun run() { registerHome(AppContext.get(), prefs) }
}

/** The application context for code handed none. */
object AppContext {
    @JvmStatic lateinit var app: Context
    @JvmStatic fun get(): Context = app
}

/** Keeps the live map's WebView across recompositions. */
class WebViewHolder { @JvmField var view: WebView? = null }

/**
 * The body of a Java-called composable taking (changed, composer): [body] in a restart group whose
 * restart calls [again] with the composer Compose hands back.
 */
@Suppress("UNCHECKED_CAST")
fun javaComposable(composer: C.r_2, changed: Int, key: Int, again: k3.e_2, body: @androidx.compose.runtime.Composable () -> Unit) {
    val c = composer.a
    c.startRestartGroup(key)
    if (changed and 1 == 0 && c.skipping) c.skipToGroupEnd()
    else (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(c, 0)
    c.endRestartGroup()?.updateScope { cc, _ -> again.g(C.r_2.of(cc), changed or 1) }
}

/** A restart lambda calling [block] with the composer and changed flags. */
fun restarter(block: (C.r_2, Int) -> Unit): k3.e_2 = object : k3.e_2 {
    override fun g(a: Any?, b: Any?): Any? { block(a as C.r_2, b as Int); return X2.p_2.a }
}

/** The sky behind a scene: lit or dark. */
class SceneConfig(@JvmField val lit: Boolean)

/** The waiting line Scheduler.WaitingPlaceholder shows. */
object Placeholders {
    @JvmField val content: K.e_2 = K.e_2(0x9ace, false, object : k3.e_2 {
        override fun g(a: Any?, b: Any?): Any? {
            javaComposable(a as C.r_2, 1, 0x9acf, this) { app.fenvavo.Caption("Waiting for FenvaVo…") }
            return X2.p_2.a
        }
    })
}
