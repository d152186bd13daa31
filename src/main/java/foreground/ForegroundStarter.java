package foreground;

import android.app.Notification;
import android.app.Service;

/** Starts a service in the foreground with the status notification (id 1) and its service type. */
public final class ForegroundStarter {
    public static void startApi34(Service service, Notification notification, int type) {
        service.startForeground(1, notification, type);
    }

    public static void startApi29(Service service, Notification notification, int type) {
        service.startForeground(1, notification, type);
    }
}
