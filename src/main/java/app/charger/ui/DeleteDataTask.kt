package app.charger.ui

import C.f0_2
import android.content.Context
import app.onboarding.ScreenTask
import app.status.AppPrefs
import app.status.DataResetTask
import app.status.DeviceTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Delete my data, with the three states PrivacyScreen hands on through DeleteAction: [busy], [failed] and
 * [shown] (the dialog). The server delete (DeviceTask kind 0), then the local data (DataResetTask kind 0, the
 * preferences), the dialog closed, sensing (and its Watchdog) stopped and [callback]. A failed server delete keeps everything and
 * sets [failed].
 */
class DeleteDataTask(
    private val ctx: Context, private val callback: k3.a_2?, private val busy: f0_2, private val failed: f0_2,
    private val shown: f0_2, completion: b3.c_2?, private val kind: Int,
) : ScreenTask(completion) {
    override fun copy(completion: b3.c_2) = DeleteDataTask(ctx, callback, busy, failed, shown, completion, kind)
    override suspend fun run() {
        failed.value = false
        val prefs = AppPrefs(ctx)
        val ok = withContext(Dispatchers.IO) {
            val reply = suspendCoroutineUninterceptedOrReturn<Any?> { DeviceTask(prefs, null).g(scope?.let { u3.adapt(it) }, b3.adapt(it)) }
            if (reply != null) {
                suspendCoroutineUninterceptedOrReturn<Any?> { DataResetTask(ctx, null, 0).g(scope?.let { u3.adapt(it) }, b3.adapt(it)) }
                prefs.prefs.edit().clear().apply()
                ctx.getSharedPreferences("area_status", Context.MODE_PRIVATE).edit().clear().apply()
            }
            reply != null
        }
        busy.value = false
        if (!ok) { failed.value = true; return }
        shown.value = false
        startup.AppStarter.stop(ctx)
        callback?.b()
    }
}
