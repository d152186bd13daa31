/*
 * Draws ShareCardUi.LongLabel for a stored value and modifier, computing flags with C.b_2.u(1) on
 * each call.
 */
package app.charger.ui;

import app.fenvavo.ShareCardUi;

public final class LongLabelLambda implements k3.e_2 {
    public final long value;
    public final O.m_2 modifier;

    public LongLabelLambda(long value, O.m_2 modifier, int i) {
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object g(Object o, Object o1) {
        C.r_2 composer = (C.r_2) o;
        ((Integer) o1).getClass();
        // The second argument is only type-checked, so a null there throws before this line.
        int changed = C.b_2.u(1);
        ShareCardUi.LongLabel(this.value, this.modifier, composer, changed);
        return X2.p_2.a;
    }
}
