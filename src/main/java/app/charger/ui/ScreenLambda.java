/*
 * Forwards the values it captured to ShareCardUi.AreaCard, passing its own changed value with bit
 * 1 set through C.b_2.u. The incoming changed argument is read and ignored.
 */
package app.charger.ui;

import app.fenvavo.ShareCardUi;
import app.status.AreaSnapshot;

public final class ScreenLambda implements k3.e_2 {

    public ScreenLambda(AreaSnapshot state, boolean enabled, long durationMs, k3.a_2 onPrimary,
                        k3.a_2 onSecondary, k3.a_2 onTertiary, O.m_2 modifier, int changed) {
        this.state = state;
        this.enabled = enabled;
        this.durationMs = durationMs;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.modifier = modifier;
        this.changed = changed;
    }

    public final AreaSnapshot state;
    public final boolean enabled;
    public final long durationMs;
    public final k3.a_2 onPrimary;
    public final k3.a_2 onSecondary;
    public final k3.a_2 onTertiary;
    public final O.m_2 modifier;
    public final int changed;

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        ((Number) changedObj).intValue();
        // The composer is the only value taken from the call's arguments. Every other argument
        // comes from the fields, so the card always redraws with the state captured at
        // construction.
        ShareCardUi.AreaCard(state, enabled, durationMs, onPrimary, onSecondary, onTertiary, modifier, (C.r_2) composerObj, C.b_2.u(changed | 1));
        return X2.p_2.a;
    }
}
