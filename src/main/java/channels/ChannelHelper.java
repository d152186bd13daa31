package channels;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Builds the app's three notification channels: status, alerts and sensor. */
public final class ChannelHelper {
    /** Outlined API 26 check point of the shrunk build; channels need nothing prepared at run time. */
    public static void prepare() {
    }

    public static NotificationChannel createStatusChannel(CharSequence name) {
        return new NotificationChannel("status", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createAlertChannel(CharSequence name) {
        return new NotificationChannel("alerts", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createSensorChannel(CharSequence name) {
        return new NotificationChannel("sensor", name, NotificationManager.IMPORTANCE_MIN);
    }

    /** Status and alerts show on the lock screen in full. */
    public static void applyDefaults(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void enableAlerting(NotificationChannel channel) {
        channel.enableLights(true);
        channel.enableVibration(true);
    }
}
