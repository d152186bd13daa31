package app.charger.ui;

import app.fenvavo.ShareCardUi;

/**
 * Re-invokes ActionButton with the arguments captured at construction.
 */
public final class ButtonAction implements k3.e_2 {
    public final boolean $enabled;
    public final O.m_2 $modifier;
    public final k3.a_2 $onClick;
    public final String $text;
    public final int $$changed;
    public final int $$default;
    public final ButtonStyle $style;

    public ButtonAction(String str, k3.a_2 function0, ButtonStyle buttonStyle, boolean z, O.m_2 modifier, int i, int i2) {
        this.$text = str;
        this.$onClick = function0;
        this.$style = buttonStyle;
        this.$enabled = z;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object g(Object composer, Object i) {
        ((Number) i).intValue();
        // The lowest bit is forced on in $$changed, while $$default is passed on unchanged.
        ShareCardUi.ActionButton(this.$text, this.$onClick, this.$style, this.$enabled, this.$modifier, (C.r_2) composer, C.b_2.u(this.$$changed | 1), this.$$default);
        return X2.p_2.a;
    }
}
