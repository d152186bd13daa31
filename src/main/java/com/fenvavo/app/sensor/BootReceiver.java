/*
 * Broadcast receiver that restarts background work after a boot or an app update. It acts only for
 * the actions in bootActions and only once onboarding is done.
 */
package com.fenvavo.app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.LinkedHashSet;

import scheduling.WorkScheduler;

import startup.AppStarter;

public final class BootReceiver extends BroadcastReceiver {
    public static final LinkedHashSet bootActions;

    static {
        // Vendor quick-boot actions are listed alongside the standard boot and package-replaced
        // actions.
        String[] actions = {"android.intent.action.BOOT_COMPLETED", "android.intent.action.MY_PACKAGE_REPLACED", "android.intent.action.QUICKBOOT_POWERON", "com.htc.intent.action.QUICKBOOT_POWERON"};
        // mapCapacity sizes the set so its four entries fit without rehashing.
        LinkedHashSet actionSet = new LinkedHashSet(MapsKt.mapCapacity(4));
        for (int i = 0; i < 4; i++) {
            actionSet.add(actions[i]);
        }
        bootActions = actionSet;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both a listed action and completed onboarding are required, matching the check in
        // FenvaVoApp.onCreate.
        if (!CollectionsKt.contains(bootActions, intent.getAction()) || !context.getApplicationContext().getSharedPreferences("lightdey", Context.MODE_PRIVATE).getBoolean("onboarded", false)) {
            return;
        }
        // Unlike FenvaVoApp.onCreate, this does not call SensorLauncher.launch.
        AppStarter.start(context);
        WorkScheduler.schedule(context);
    }
}
