/*
 * Handles the result of a location permission request, given as a map whose values are Booleans.
 * If any value is true, it launches a SetupContinuation on the stored scope with the context,
 * preferences, completion callback and both state holders. Otherwise it writes an explanation into
 * the status state.
 */
package app.charger.ui;

import android.content.Context;

import app.onboarding.SetupContinuation;
import app.status.AppPrefs;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class LocationPermissionCallback implements k3.c_2 {
    public final Context $context;
    public final k3.a_2 onDone;
    public final C.f0_2 screen$delegate;
    public final AppPrefs settings;
    public final C.f0_2 status$delegate;
    public final u3.v_2 $scope;

    public LocationPermissionCallback(C.f0_2 mutableState, C.f0_2 mutableState2, AppPrefs store, Context context, k3.a_2 onDone, u3.v_2 coroutineScope) {
        this.$scope = coroutineScope;
        this.$context = context;
        this.settings = store;
        this.onDone = onDone;
        this.screen$delegate = mutableState;
        this.status$delegate = mutableState2;
    }

    @Override
    public final Object h(Object obj) {
        Map granted = (Map) obj;
        l3.i_2.e(granted, "granted");
        Iterable values = granted.values();
        boolean anyGranted = false;
        // An empty Collection skips the loop, so an empty result counts as a denial and sets the
        // status message. An Iterable that is not a Collection is still walked. The loop stops at
        // the first true value.
        if (!(values instanceof Collection) || !((Collection) values).isEmpty()) {
            Iterator it = values.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((Boolean) it.next()).booleanValue()) {
                    anyGranted = true;
                    break;
                }
            }
        }
        if (anyGranted) {
            u3.w_2.r(this.$scope, null, 0, new SetupContinuation(this.$context, this.settings, this.onDone, this.screen$delegate, this.status$delegate, null, 1), 3);
        } else {
            this.status$delegate.setValue("FenvaVo needs your location once to know which area you are in.");
        }
        return X2.p_2.a;
    }
}
