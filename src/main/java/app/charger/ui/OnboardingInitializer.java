/*
 * Records acceptance of the terms in the shared preferences, then picks the first screen. A user
 * already marked onboarded gets STATUS, and anyone else gets WELCOME. For an onboarded user with a
 * saved home location, it also launches a DeviceRequestLambda on the scope before switching
 * screens.
 */
package app.charger.ui;

import android.content.SharedPreferences;

import app.status.AppPrefs;

public final class OnboardingInitializer implements k3.a_2 {
    public final u3.v_2 $scope;
    public final C.f0_2 $screen$delegate;
    public final AppPrefs $settings;

    public OnboardingInitializer(AppPrefs appPrefs, u3.v_2 coroutineScope, C.f0_2 mutableState) {
        this.$settings = appPrefs;
        this.$scope = coroutineScope;
        this.$screen$delegate = mutableState;
    }

    @Override
    public final Object b() {
        AppPrefs appPrefs = this.$settings;
        SharedPreferences sp = appPrefs.prefs;
        l3.i_2.d(sp, "sp");
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("terms_version", "2026-10-30");
        editor.apply();
        // The acceptance time comes from System.currentTimeMillis, so it is stored as milliseconds
        // since the epoch in a separate edit after the version.
        long acceptedAt = System.currentTimeMillis();
        l3.i_2.d(sp, "sp");
        SharedPreferences.Editor editor2 = sp.edit();
        editor2.putLong("terms_accepted_at", acceptedAt);
        editor2.apply();
        if (sp.getBoolean("onboarded", false)) {
            X2.j_2 area = appPrefs.getHomeLocation();
            // Without a saved home location nothing is launched, but the screen still becomes
            // STATUS.
            if (area != null) {
                u3.w_2.r(this.$scope, u3.D_2.b, 0, new DeviceRequestLambda(appPrefs, area, null, 2), 2);
            }
            this.$screen$delegate.setValue(Screen.STATUS);
        } else {
            this.$screen$delegate.setValue(Screen.WELCOME);
        }
        return X2.p_2.a;
    }
}
