/*
 * Runs the onboarding setup as a suspend task. ScreenTask fits a subclass's run into the d3.i_2
 * coroutine protocol: g calls l to build a copy bound to the new completion and scope, then starts
 * that copy through o. registerHome sends the stored home location to the server and marks the
 * prefs onboarded. SetupContinuation.run chains finding the location, registering and moving to
 * the BATTERY screen, and reports progress and failures through status.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import api.ApiClient
import app.background.CoroutineBlock
import app.charger.ui.Screen
import app.status.AppPrefs
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** A suspend block the Java pieces launch (u3.w_2.r): [run] is its body, run once. */
abstract class ScreenTask(completion: b3.c_2?) : d3.i_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Filled by l from the value given with the completion; SetupContinuation passes it on to
     * CoroutineBlock.
     */
    @JvmField var scope: CoroutineScope? = null
    private var started = false
    abstract suspend fun run()
    abstract fun copy(completion: b3.c_2): ScreenTask
    override fun g(a: Any?, b: Any?): Any? = (l(b as b3.c_2, a) as ScreenTask).o(Unit)
    override fun l(completion: b3.c_2, value: Any?): b3.c_2 = copy(completion).also { it.scope = value as? CoroutineScope }
    @Suppress("UNCHECKED_CAST")
    override fun o(result: Any?): Any? {
        f2.a_2.U(result)
        // A second o call on the same instance returns Unit without running run again.
        if (started) return Unit
        started = true
        // Starts run with this as its continuation. A suspension passes COROUTINE_SUSPENDED up,
        // and any other result becomes Unit.
        val r = (suspend { run() }).startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
        return if (r === COROUTINE_SUSPENDED) r else Unit
    }
}

/** Registers this phone with the server for the stored home location; stores home_h3. True on success. */
fun registerHome(context: Context, prefs: AppPrefs): Boolean {
    val home = prefs.homeLocation ?: return false
    return try {
        // The terms acceptance time falls back to the current time when terms_accepted_at was
        // never stored.
        val response = ApiClient().registerDevice(prefs.deviceId, home.d as Double, home.e as Double, prefs.deviceLabel,
            prefs.prefs.getLong("terms_accepted_at", System.currentTimeMillis()))
        if (!response.isSuccessful()) return false
        // A missing or unparsable body gives an empty h3, which leaves home_h3 untouched while
        // onboarded is still set to true.
        val h3 = runCatching { JSONObject(response.body).optString("homeH3", "") }.getOrDefault("")
        prefs.prefs.edit().apply { if (h3.isNotEmpty()) putString("home_h3", h3) }.putBoolean("onboarded", true).apply()
        true
    } catch (e: Exception) { false }
}

/**
 * After the location permission: the home location (CoroutineBlock variant 1, AreaStatusUpdater.findLastLocation),
 * registration with the server and home_h3, then "onboarded" and on to the next screen (BATTERY).
 */
class SetupContinuation(
    private val ctx: Context, private val prefs: AppPrefs, private val onDone: k3.a_2?,
    private val screen: C.f0_2, private val status: C.f0_2, completion: b3.c_2?, private val ar: Int,
) : ScreenTask(completion) {
    override fun copy(completion: b3.c_2) = SetupContinuation(ctx, prefs, onDone, screen, status, completion, ar)
    override suspend fun run() {
        status.value = "Finding your area…"
        var found = false
        val busy = mutableStateOf(true); val waiting = mutableStateOf(true); val missing = mutableStateOf(false)
        withContext(Dispatchers.IO) { CoroutineBlock(ctx, { found = true }, busy, waiting, missing, 1).invoke(scope) }
        if (!found) { status.value = "Could not find your location. Turn on location and try again."; return }
        val ok = withContext(Dispatchers.IO) { registerHome(ctx, prefs) }
        if (!ok) { status.value = "Could not reach FenvaVo. Check your data and try again."; return }
        // Each failure above returns first, so its message stays in status and the screen does not
        // change.
        status.value = null
        onDone?.b()
        screen.value = Screen.BATTERY
    }
}
