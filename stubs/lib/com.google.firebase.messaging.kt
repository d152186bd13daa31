// Stand-in for Firebase Cloud Messaging, which is not served here: an Android Service that turns a delivered
// message intent into the RemoteMessage the app reads and calls onMessageReceived, and hands a new token to
// onNewToken; the message types hold a delivered message's extras, its notification part and its custom data.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_MESSAGE -> onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
            ACTION_NEW_TOKEN -> intent.getStringExtra("token")?.let { onNewToken(it) }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}

class RemoteMessage(@JvmField val bundle: Bundle) {
    @JvmField var notification: Notification? = null
    @JvmField var data: MutableMap<String, String>? = null

    class Notification(fields: NotificationParams) {
        @JvmField val title: String? = fields.get("title")
        @JvmField val body: String? = fields.get("body")
    }
}

/** The "gcm.notification." (or short "gcm.n.") keys of a delivered message. */
class NotificationParams(private val bundle: Bundle) {
    fun get(name: String): String? =
        bundle.getString("gcm.notification.$name") ?: bundle.getString("gcm.n.$name")

    companion object {
        @JvmStatic fun isNotification(bundle: Bundle): Boolean =
            bundle.keySet().any { it.startsWith("gcm.notification.") || it.startsWith("gcm.n.") }
    }
}
