// Stand-in for the messaging library's message types (message.*): a delivered message's extras, its
// notification part and its custom data, as the app reads them.
package message

import android.os.Bundle

class IncomingMessage(@JvmField val bundle: Bundle) {
    @JvmField var notification: MessageNotification? = null
    @JvmField var data: MutableMap<String, String>? = null
}

class MessageNotification(fields: params.NotificationFields) {
    @JvmField val title: String? = fields.get("title")
    @JvmField val body: String? = fields.get("body")
}
