@file:JvmName("AppStarter")

package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import api.ApiClient
import app.charger.ui.ButtonStyle
import app.charger.ui.PermissionAction
import app.charger.ui.RetryAction
import app.charger.ui.javaComposable
import app.fenvavo.ActionButton
import app.status.AppPrefs

/** Opens a page of the server (path like "/terms") in the browser; a missing browser is ignored. */
fun openUrl(context: Context, path: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.baseUrl() + path)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
    }
}

/** The notification permission row's button: shown while the permission is missing (restarts through PermissionAction). */
fun NotificationButton(enabled: Boolean, callback: k3.a_2, composer: C.r_2, changed: Int) =
    javaComposable(composer, changed, 0x7a61, PermissionAction(enabled, callback, changed)) {
        if (!enabled) ActionButton("Allow notifications", { callback.b() }, ButtonStyle.SECONDARY, true, androidx.compose.ui.Modifier)
    }

/** Refresh the area reading (restarts through RetryAction). */
fun RefreshButton(prefs: AppPrefs, callback: k3.a_2, composer: C.r_2, changed: Int) =
    javaComposable(composer, changed, 0x7a62, RetryAction(prefs, callback, changed)) {
        ActionButton("Refresh", { callback.b() }, ButtonStyle.GHOST, true, androidx.compose.ui.Modifier)
    }

/** Delete my data. */
@Composable
fun DeleteDataButton(callback: k3.a_2) {
    ActionButton("Delete my data", { callback.b() }, ButtonStyle.DANGER, true, androidx.compose.ui.Modifier)
}
