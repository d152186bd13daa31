/*
 * Draws one ShareCardUi.CheckRow for a stored label and flag, passing C.b_2.u of the stored flags
 * with bit 0 set.
 */
package app.charger.ui;

import app.fenvavo.ShareCardUi;

public final class StatusLineLambda implements k3.e_2 {
    public final String label;
    public final boolean enabled;
    public final int flags;

    public StatusLineLambda(String label, boolean enabled, int flags) {
        this.label = label;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object g(Object o, Object o1) {
        C.r_2 composer = (C.r_2) o;
        ((Integer) o1).getClass();
        // Example: flags 6 gives C.b_2.u(7).
        int changed = C.b_2.u(this.flags | 1);
        ShareCardUi.CheckRow(this.label, this.enabled, composer, changed);
        return X2.p_2.a;
    }
}
