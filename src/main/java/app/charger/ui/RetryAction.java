package app.charger.ui;

import app.common.AppStarter;
import app.status.AppPrefs;

/**
 * Composable wrapper that hands the preferences and callback to AppStarter.RefreshButton.
 */
public final class RetryAction implements k3.e_2 {
    /** The app preferences handed to the content. */
    public final AppPrefs prefs;

    /** The callback handed to the content. */
    public final k3.a_2 callback;

    /** The composition changed-flags this screen was created with. */
    public final int flags;

    public RetryAction(AppPrefs prefs, k3.a_2 callback, int flags) {
        this.prefs = prefs;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        C.r_2 composer = (C.r_2) obj;
        ((Integer) obj2).intValue();
        // The stored flags are passed with bit 0 always set, e.g. flags 6 becomes 7.
        AppStarter.RefreshButton(this.prefs, this.callback, composer, C.b_2.u(this.flags | 1));
        return X2.p_2.a;
    }
}
