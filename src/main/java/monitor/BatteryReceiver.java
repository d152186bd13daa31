/*
 * Runs on each power connect or disconnect broadcast. onReceive notes the direction and time, then
 * hands record to a single background thread while goAsync keeps the broadcast open. record works
 * out whether the plug is mains: on connect it reads the sticky battery status, and on disconnect
 * it uses the value saved at connect. It then writes the row and the last event, and enqueues the
 * upload.
 */
package monitor;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;

import app.status.EventDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import launcher.SensorLauncher;

/**
 * Hears the charger being plugged and unplugged. Each change is queued in the events table as
 * "plugged"/"unplugged" on mains, or "usb_plugged"/"usb_unplugged" on a USB plug, and an upload is
 * triggered.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    /**
     * One thread, so records are written one at a time in the order the broadcasts came; tests
     * wait for it by submitting an empty task.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final IntentFilter filter = new IntentFilter();

    static {
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Context app = context.getApplicationContext();
        boolean connected = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
        // The time is taken at delivery, not when the queued task runs.
        long ts = System.currentTimeMillis();
        PendingResult pending = goAsync();
        executor.execute(() -> {
            try {
                record(app, connected, ts);
            } finally {
                // In finally, so the broadcast is released even when record throws.
                pending.finish();
            }
        });
    }

    static void record(Context context, boolean connected, long ts) {
        SharedPreferences prefs = context.getSharedPreferences("lightdey", Context.MODE_PRIVATE);
        boolean mains;
        if (connected) {
            // The plug type comes from the sticky battery status: AC, wireless or dock is mains
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int plugged = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) : 0;
            // 13 sets the AC (1), wireless (4) and dock (8) bits but not USB (2): plugged 2 gives
            // 0, so not mains, while plugged 1 gives 1, so mains.
            mains = (plugged & 13) != 0;
            prefs.edit().putBoolean("last_connect_mains", mains).apply();
        } else {
            // With no connect seen before, an unplug counts as mains.
            mains = prefs.getBoolean("last_connect_mains", true);
        }
        // A USB connect, for example, gives "usb_plugged"; a mains disconnect gives "unplugged".
        String kind = (mains ? "" : "usb_") + (connected ? "plugged" : "unplugged");
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("ts", ts);
        EventDatabase.statusUpdater.getEventsDb(context).getWritableDatabase()
                .insertWithOnConflict("events", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        prefs.edit().putString("last_event_kind", kind).putLong("last_event_at", ts).apply();
        SensorLauncher.launch(context);
    }
}
