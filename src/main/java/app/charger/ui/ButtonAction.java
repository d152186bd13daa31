/*
 * Keeps every argument of one ShareCardUi.ActionButton call, and each run of g repeats that call
 * with the same text, click handler, style, enabled flag, modifier and default mask.
 */
package app.charger.ui;

import app.fenvavo.ShareCardUi;

public final class ButtonAction implements k3.e_2 {
    public final boolean $enabled;
    public final O.m_2 $modifier;
    public final k3.a_2 $onClick;
    public final String $text;
    public final int $$changed;
    public final int $$default;
    public final ButtonStyle $style;

    public ButtonAction(String text, k3.a_2 onClick, ButtonStyle style, boolean enabled, O.m_2 modifier, int changed, int defaults) {
        this.$text = text;
        this.$onClick = onClick;
        this.$style = style;
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object g(Object composer, Object i) {
        ((Number) i).intValue();
        // The stored changed mask is OR-ed with 1 before C.b_2.u, so a stored 0 becomes u(1) and
        // 390 becomes u(391).
        ShareCardUi.ActionButton(this.$text, this.$onClick, this.$style, this.$enabled, this.$modifier, (C.r_2) composer, C.b_2.u(this.$$changed | 1), this.$$default);
        return X2.p_2.a;
    }
}
