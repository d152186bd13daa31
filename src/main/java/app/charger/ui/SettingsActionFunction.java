package app.charger.ui;

import app.actions.ActionRunner;
import app.common.AppStarter;

/**
 * Composable wrapper that runs one of three content functions with the captured callback.
 */
public final class SettingsActionFunction implements k3.e_2 {
    /** The discriminator for the functions this routes back to. */
    public final int kind;

    /** The callback handed to the content. */
    public final k3.a_2 callback;

    /**
     * Only i2 selects the content; the same callback goes to all three kinds.
     */
    public SettingsActionFunction(k3.a_2 function0, int i, int i2) {
        this.kind = i2;
        this.callback = function0;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Kind 0 runs AppStarter.DeleteDataButton, kind 1 StopSensingButton, and every other kind TermsButton. The
        // second argument must be an Integer or the cast throws; its value is not used.
        switch (this.kind) {
            case 0:
                C.r_2 composer = (C.r_2) obj;
                ((Integer) obj2).intValue();
                AppStarter.DeleteDataButton(this.callback, composer, C.b_2.u(1));
                return X2.p_2.a;
            case 1:
                C.r_2 composer2 = (C.r_2) obj;
                ((Integer) obj2).intValue();
                ActionRunner.StopSensingButton(this.callback, composer2, C.b_2.u(1));
                return X2.p_2.a;
            default:
                C.r_2 composer3 = (C.r_2) obj;
                ((Integer) obj2).intValue();
                ActionRunner.TermsButton(this.callback, composer3, C.b_2.u(1));
                return X2.p_2.a;
        }
    }
}
