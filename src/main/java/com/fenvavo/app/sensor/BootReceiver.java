package com.fenvavo.app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import collections.IterableUtils;
import collections.MapUtils;

import java.util.LinkedHashSet;

import scheduling.WorkScheduler;

import startup.AppStarter;

public final class BootReceiver extends BroadcastReceiver {
    /**
     * Covers normal boot, app update and quick-boot power-on broadcasts. Any other action is
     * ignored.
     */
    public static final LinkedHashSet bootActions;

    static {
        String[] actions = {"android.intent.action.BOOT_COMPLETED", "android.intent.action.MY_PACKAGE_REPLACED", "android.intent.action.QUICKBOOT_POWERON", "com.htc.intent.action.QUICKBOOT_POWERON"};
        LinkedHashSet actionSet = new LinkedHashSet(MapUtils.capacityFor(4));
        for (int i = 0; i < 4; i++) {
            actionSet.add(actions[i]);
        }
        bootActions = actionSet;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both a listed action and completed onboarding are required, matching the check in
        // FenvaVoApp.onCreate.
        if (!IterableUtils.contains(bootActions, intent.getAction()) || !context.getApplicationContext().getSharedPreferences("lightdey", 0).getBoolean("onboarded", false)) {
            return;
        }
        boolean running = SensorService.isRunning;
        AppStarter.start(context);
        WorkScheduler.schedule(context);
    }
}
