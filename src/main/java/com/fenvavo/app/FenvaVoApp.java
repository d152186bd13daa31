/*
 * Application entry point that, on Android 8.0 and later, registers three notification channels in
 * a single batch on every process start. Only when the "onboarded" flag in the "lightdey"
 * preferences is set does it then start the app's background pieces through AppStarter,
 * WorkScheduler and SensorLauncher.
 */
package com.fenvavo.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import channels.ChannelHelper;

import kotlin.collections.ArraysKt;

import launcher.SensorLauncher;

import scheduling.WorkScheduler;

import startup.AppStarter;

public final class FenvaVoApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Register the app's notification channels
            ChannelHelper.prepare();
            NotificationChannel statusChannel = ChannelHelper.createStatusChannel(getString(2131427340));
            statusChannel.setDescription(getString(2131427341));
            ChannelHelper.applyDefaults(statusChannel);
            ChannelHelper.prepare();
            NotificationChannel alertChannel = ChannelHelper.createAlertChannel(getString(2131427342));
            alertChannel.setDescription(getString(2131427343));
            ChannelHelper.applyDefaults(alertChannel);
            // Only the alert channel gets enableAlerting, and the sensor channel gets neither
            // applyDefaults nor enableAlerting.
            ChannelHelper.enableAlerting(alertChannel);
            ChannelHelper.prepare();
            NotificationChannel sensorChannel = ChannelHelper.createSensorChannel(getString(2131427338));
            sensorChannel.setDescription(getString(2131427339));
            getSystemService(NotificationManager.class)
                    .createNotificationChannels(ArraysKt.asList(new NotificationChannel[]{statusChannel, alertChannel, sensorChannel}));
        }
        // The flag defaults to false, so nothing is started before onboarding.
        if (getApplicationContext().getSharedPreferences("lightdey", MODE_PRIVATE).getBoolean("onboarded", false)) {
            AppStarter.start(this);
            WorkScheduler.schedule(this);
            SensorLauncher.launch(this);
        }
    }
}
