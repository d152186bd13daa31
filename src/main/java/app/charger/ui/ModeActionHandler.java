/*
 * Keeps a preference store and a callback so that a sensing button composable can be called again
 * with them, passing C.b_2.u(1) as the changed mask each time.
 */
package app.charger.ui;

import app.charger.ChargerActions;
import app.status.AppPrefs;

/**
 * Re-invokes a mode composable. Kind 0 calls StopSensingButton and any other kind calls StartSensingButton. The third
 * constructor int is ignored.
 */
public final class ModeActionHandler implements k3.e_2 {
    public final int kind;
    public final k3.a_2 $callback;
    public final AppPrefs $store;

    /**
     * The argument order differs from the field order: the last int is the kind, so new
     * ModeActionHandler(store, cb, 0, 1) selects StartSensingButton.
     */
    public ModeActionHandler(AppPrefs store, k3.a_2 callback, int changed, int kind) {
        this.kind = kind;
        this.$store = store;
        this.$callback = callback;
    }

    @Override
    public final Object g(Object composer, Object i) {
        ((Number) i).intValue();
        switch (kind) {
            case 0:
                ChargerActions.StopSensingButton(this.$store, this.$callback, (C.r_2) composer, C.b_2.u(1));
                break;
            default:
                ChargerActions.StartSensingButton(this.$store, this.$callback, (C.r_2) composer, C.b_2.u(1));
                break;
        }
        return X2.p_2.a;
    }
}
