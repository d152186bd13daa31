// Stand-in for the shrunk androidx.activity-compose back handler plumbing (d.f_2, d.i_2) that ShareCardUi.kt reaches,
// and the activity-result launcher (d.g_2) the screens ask for permissions with.
package d

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/** The composition local that provides the back-pressed dispatcher owner. */
object f_2 {
    @JvmField
    val a: ProvidableCompositionLocal<c.D_2?> = compositionLocalOf { null }
}

/**
 * The back callback: on a back press it launches a coroutine in scope [d] that calls handler [e]
 * (a suspend lambda compiled as a Function2 of the back-event flow and its continuation) with an
 * empty flow of back events.
 */
class i_2(enabled: Boolean) : OnBackPressedCallback(enabled) {
    @JvmField var d: CoroutineScope? = null
    @JvmField var e: k3.e_2? = null

    override fun handleOnBackPressed() {
        val scope = d ?: return
        val handler = e ?: return
        scope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                handler.g(emptyFlow<BackEventCompat>(), continuation)
            }
        }
    }
}

/** An activity-result launcher (rememberLauncherForActivityResult's), handing on to the real one [a]; [A] launches. */
class g_2(@JvmField val a: ActivityResultLauncher<Any?>) : ActivityResultLauncher<Any?>() {
    fun A(input: Any?) = launch(input)
    override fun launch(input: Any?, options: ActivityOptionsCompat?) = a.launch(input, options)
    override fun unregister() = a.unregister()
    override val contract: ActivityResultContract<Any?, *> get() = a.contract
}
