// Stand-in for the messaging library's notification fields (params.NotificationFields): the "gcm.notification."
// (or short "gcm.n.") keys of a delivered message.
package params

import android.os.Bundle

class NotificationFields(private val bundle: Bundle) {
    fun get(name: String): String? =
        bundle.getString("gcm.notification.$name") ?: bundle.getString("gcm.n.$name")

    companion object {
        @JvmStatic fun containsNotification(bundle: Bundle): Boolean =
            bundle.keySet().any { it.startsWith("gcm.notification.") || it.startsWith("gcm.n.") }
    }
}
