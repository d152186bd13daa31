/*
 * Downloads this device's exported data off the main thread and offers it through the share
 * chooser. failed is set when nothing usable comes back, and downloading is cleared afterwards.
 * copy rebuilds the task around a new completion for ScreenTask.
 */
package app.fenvavo.worker

import android.content.Context
import api.ApiClient
import app.onboarding.ScreenTask
import app.share.shareText
import app.status.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Download my data: GET /v1/devices/{deviceId}/export, handed to the user through the share chooser; failure sets [failed]. */
class TaskContinuation(
    private val ctx: Context, private val prefs: AppPrefs, private val downloading: C.f0_2, private val failed: C.f0_2,
    completion: b3.c_2?,
) : ScreenTask(completion) {
    override fun copy(completion: b3.c_2) = TaskContinuation(ctx, prefs, downloading, failed, completion)
    override suspend fun run() {
        val body = withContext(Dispatchers.IO) {
            try {
                // Encoding stops characters such as '/' in deviceId from changing the request
                // path.
                val id = java.net.URLEncoder.encode(prefs.deviceId, "UTF-8")
                // Unsuccessful responses and exceptions both become null.
                ApiClient().request("GET", "/v1/devices/$id/export", null).takeIf { it.isSuccessful() }?.body
            } catch (e: Exception) { null }
        }
        if (body == null) failed.value = true else shareText(ctx, body, "My FenvaVo data")
        downloading.value = false
    }
}
