package scheduling;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.fenvavo.app.sensor.Watchdog;

import java.util.concurrent.TimeUnit;

/** Enqueues the periodic Watchdog, once: a pending one is kept. */
public final class WorkScheduler {
    public static void schedule(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(Watchdog.class, 15, TimeUnit.MINUTES).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("watchdog", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /** Stops the Watchdog, so sensing that the user stopped stays stopped. */
    public static void cancel(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork("watchdog");
    }
}
