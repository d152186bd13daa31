/*
 * Turns an incoming Firebase push message into a high-priority notification on the "alerts"
 * channel that opens the app when tapped. When the message does not already carry them, the
 * notification part and the custom data map are filled in from the raw bundle. Messages without a
 * title are dropped, and alerts are posted under an id derived from the "feederId" data entry. A
 * new push token only clears the stored "push_topic" preference.
 */
package com.fenvavo.app.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;

import app.fenvavo.ShareCardUi;

public final class AlertMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Bundle bundle = message.bundle;
        // The notification part is parsed from the bundle only when the bundle holds notification
        // keys; otherwise content stays null and the message is ignored.
        if (message.notification == null && NotificationParams.isNotification(bundle)) {
            message.notification = new RemoteMessage.Notification(new NotificationParams(bundle));
        }
        RemoteMessage.Notification content = message.notification;
        if (content == null) {
            return;
        }
        String title = content.title;
        if (title == null) {
            return;
        }
        String body = content.body;
        // A missing body is shown as empty text rather than dropping the alert.
        if (body == null) {
            body = "";
        }
        if (message.data == null) {
            // Collect the custom string entries of the message payload
            ArrayMap data = new ArrayMap(0);
            Iterator it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = bundle.get(key);
                if (value instanceof String) {
                    // Non-string values are left out, as are reserved keys with the google. or
                    // gcm. prefix and the keys from, message_type and collapse_key.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, (String) value);
                    }
                }
            }
            message.data = data;
        }
        String feederId = message.data.get("feederId");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "alerts");
        builder.setSmallIcon(2131099685);
        builder.setColor(-18120);
        builder.setContentTitle(title);
        builder.setContentText(body);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntentForPackage == null) {
            launchIntentForPackage = new Intent();
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every alert shares one PendingIntent,
        // which is updated in place.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, launchIntentForPackage, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Notification notification = builder.build();
        // One notification id per feeder, so a newer alert replaces the older one
        int feederHash = feederId != null ? feederId.hashCode() & 65535 : 0;
        // Example: feederId "a" hashes to 97, giving id 1097, and a null feederId gives 1000.
        // Masking to the low 16 bits keeps ids between 1000 and 66535, and feeders whose hashes
        // share those bits share an id.
        int notificationId = feederHash + 1000;
        ShareCardUi.notifyIfPermitted(this, notificationId, notification);
    }

    @Override
    public void onNewToken(String token) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("lightdey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("push_topic", null);
        editor.apply();
    }
}
