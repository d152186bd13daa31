/*
 * Keeps the colors and grid flag of one ShareCardUi.LightStatusBadge call and repeats it with
 * C.b_2.u(1) each time g runs.
 */
package app.charger.ui;

import app.fenvavo.ShareCardUi;

public final class ToggleAction implements k3.e_2 {
    public final long $color;
    public final boolean $gridOn;
    public final long $onColor;

    /**
     * Arguments map in order: the first long to $color, the boolean to $gridOn, and the second
     * long to $onColor.
     */
    public ToggleAction(long j, boolean z, long j2, int i) {
        this.$color = j;
        this.$gridOn = z;
        this.$onColor = j2;
    }

    @Override
    public final Object g(Object composer, Object i) {
        ((Number) i).intValue();
        ShareCardUi.LightStatusBadge(this.$color, this.$gridOn, this.$onColor, (C.r_2) composer, C.b_2.u(1));
        return X2.p_2.a;
    }
}
