/*
 * Lets one class stand in for two ShareCardUi calls, chosen by kind. Kind 0 treats payload as a
 * String and calls SectionHeader, and every other kind treats payload as a modifier and calls
 * StatusIcon. Both calls pass timestampMs, extra and flags with bit 1 set, through C.b_2.u.
 */
package app.charger.ui;

import app.fenvavo.ShareCardUi;

public final class DispatchLambda implements k3.e_2 {
    public final int kind;
    public final Object payload;
    public final long timestampMs;
    public final int flags;
    public final int extra;

    public DispatchLambda(Object payload, long timestampMs, int flags, int extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.timestampMs = timestampMs;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        // payload must match kind: a non-String payload for kind 0, or a non-modifier payload for
        // any other kind, throws ClassCastException.
        switch (kind) {
            case 0:
                String text = (String) payload;
                C.r_2 headerComposer = (C.r_2) composerObj;
                ((Integer) changedObj).intValue();
                ShareCardUi.SectionHeader(text, timestampMs, headerComposer, C.b_2.u(flags | 1), extra);
                break;
            default:
                O.m_2 modifier = (O.m_2) payload;
                C.r_2 iconComposer = (C.r_2) composerObj;
                ((Integer) changedObj).intValue();
                ShareCardUi.StatusIcon(modifier, timestampMs, iconComposer, C.b_2.u(flags | 1), extra);
                break;
        }
        return X2.p_2.a;
    }
}
