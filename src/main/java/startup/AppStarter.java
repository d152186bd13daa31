package startup;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.fenvavo.app.sensor.SensorService;

import scheduling.WorkScheduler;

/** Starts sensing: SensorService as a foreground service. */
public final class AppStarter {
    public static void start(Context context) {
        try {
            ContextCompat.startForegroundService(context, new Intent(context, SensorService.class));
        } catch (IllegalStateException e) { // Android 12+ refuses a foreground start from the background
        }
    }

    /** Stops sensing: the Watchdog that would restart it, then SensorService. */
    public static void stop(Context context) {
        WorkScheduler.cancel(context);
        context.stopService(new Intent(context, SensorService.class));
    }
}
