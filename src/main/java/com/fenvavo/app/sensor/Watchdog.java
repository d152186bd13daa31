package com.fenvavo.app.sensor;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import launcher.SensorLauncher;

import startup.AppStarter;

import kotlin.coroutines.Continuation;

public final class Watchdog extends CoroutineWorker {
    public Watchdog(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public Object doWork(Continuation<? super ListenableWorker.Result> completion) {
        // isRunning is also false after the process has been restarted, so a fresh process always
        // triggers AppStarter.
        // Restart the sensor service if it is no longer running
        if (!SensorService.isRunning) {
            AppStarter.start(getApplicationContext());
        }
        // SensorLauncher.launch runs on every pass, whether or not the service was restarted.
        SensorLauncher.launch(getApplicationContext());
        return new ListenableWorker.Result.Success(Data.EMPTY);
    }
}
