package app.charger.ui;

import app.common.AppStarter;

/**
 * Composable wrapper that hands the flag and callback to AppStarter.NotificationButton, always with
 * C.b_2.u(1).
 */
public final class PermissionAction implements k3.e_2 {
    /** Flag handed to the content. */
    public final boolean enabled;

    /** The callback handed to the content. */
    public final k3.a_2 callback;

    public PermissionAction(boolean enabled, k3.a_2 callback, int changed) {
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        C.r_2 composer = (C.r_2) obj;
        ((Integer) obj2).intValue();
        AppStarter.NotificationButton(this.enabled, this.callback, composer, C.b_2.u(1));
        return X2.p_2.a;
    }
}
