package startup;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.fenvavo.app.sensor.SensorService;

/** Starts sensing: SensorService as a foreground service. */
public final class AppStarter {
    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, SensorService.class));
    }
}
