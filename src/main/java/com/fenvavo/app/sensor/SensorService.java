/*
 * Foreground service that shows a status notification built from the last saved area snapshot and
 * records whether the device is on mains power. It also listens for battery broadcasts and posts a
 * PollTask to its own "area-status" worker thread. The public isRunning flag is set once setup
 * finishes, and Watchdog reads it to decide whether to start things again. onDestroy clears the
 * flag, drops pending poll work, stops the thread and unregisters the receiver.
 */
package com.fenvavo.app.sensor;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import foreground.ForegroundStarter;

import monitor.BatteryReceiver;
import monitor.PollTask;

import receivers.ReceiverPermissions;
import receivers.ReceiverRegistrar;

import app.status.AreaSnapshot;

import app.fenvavo.ShareCardUi;

public final class SensorService extends Service {
    public static volatile boolean isRunning;
    public final BatteryReceiver batteryReceiver = new BatteryReceiver();
    public final PollTask pollTask;
    public final Handler handler;
    public final HandlerThread workerThread;

    /**
     * The thread is started in the constructor so its Looper exists before the Handler is created;
     * the PollTask receives this service.
     */
    public SensorService() {
        HandlerThread handlerThread = new HandlerThread("area-status");
        handlerThread.start();
        this.workerThread = handlerThread;
        this.handler = new Handler(handlerThread.getLooper());
        this.pollTask = new PollTask(0, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("area_status", Context.MODE_PRIVATE);
        String state = sharedPreferences.getString("state", null);
        AreaSnapshot areaSnapshot = null;
        if (state != null) {
            long since = sharedPreferences.getLong("since", 0L);
            // An eta stored as -1 (the default) means none and becomes null, while an eta of 0
            // stays 0. With no saved state the snapshot passed on is null.
            long eta = sharedPreferences.getLong("eta", -1L);
            areaSnapshot = new AreaSnapshot(state, since, eta < 0 ? null : Long.valueOf(eta), sharedPreferences.getLong("fetched", 0L));
        }
        Notification statusNotification = ShareCardUi.buildStatusNotification(this, areaSnapshot);
        int sdkInt = Build.VERSION.SDK_INT;
        // The special-use type applies only on Android 14 and later; the Android 10 to 13 path
        // receives 0.
        int serviceType = sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE : 0;
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundStarter.startApi34(this, statusNotification, serviceType);
        } else if (sdkInt >= Build.VERSION_CODES.Q) {
            ForegroundStarter.startApi29(this, statusNotification, serviceType);
        } else {
            startForeground(1, statusNotification);
        }
        // Registering a null receiver only returns the last sticky battery intent, so there is
        // nothing to unregister afterwards.
        Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = 0;
        if (batteryStatus != null) {
            plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        }
        // EXTRA_PLUGGED is 0 on battery, so the stored preference keeps its old value while
        // unplugged.
        if (plugged != 0) {
            SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("lightdey", Context.MODE_PRIVATE);
            // AC, wireless or dock power counts as mains; USB alone does not
            boolean mains = (plugged & 13) != 0 || plugged == 0;
            SharedPreferences.Editor editor = appPrefs.edit();
            // Example: plugged 2 (USB) gives 2 & 13 = 0, so false; plugged 1 (AC) gives true.
            editor.putBoolean("last_connect_mains", mains);
            editor.apply();
        }
        BatteryReceiver receiver = this.batteryReceiver;
        IntentFilter intentFilter = BatteryReceiver.filter;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, receiver, intentFilter);
        } else if (sdk >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, intentFilter, ReceiverPermissions.permissionFor(this), null);
        } else {
            registerReceiver(receiver, intentFilter, ReceiverPermissions.permissionFor(this), null);
        }
        // Set only after the foreground start and the receiver registration have completed.
        isRunning = true;
        this.handler.post(this.pollTask);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Removing all callbacks stops any queued poll before the thread is quit.
        this.handler.removeCallbacksAndMessages(null);
        this.workerThread.quitSafely();
        unregisterReceiver(this.batteryReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not used.
        return START_STICKY;
    }
}
