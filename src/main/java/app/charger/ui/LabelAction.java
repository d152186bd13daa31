/*
 * Re-invokes one of two text composables with the stored text. Kind 0 calls ShareCardUi.Caption
 * with u(1), and any other kind calls Notices.show with u(7).
 */
package app.charger.ui;

import app.notices.Notices;
import app.fenvavo.ShareCardUi;

public final class LabelAction implements k3.e_2 {
    public final int kind;
    public final String $text;

    public LabelAction(int i, int i2, String str) {
        this.kind = i2;
        this.$text = str;
    }

    @Override
    public final Object g(Object composer, Object i) {
        ((Number) i).intValue();
        switch (kind) {
            case 0:
                ShareCardUi.Caption(this.$text, (C.r_2) composer, C.b_2.u(1));
                return X2.p_2.a;
            default:
                Notices.show(this.$text, (C.r_2) composer, C.b_2.u(7));
                return X2.p_2.a;
        }
    }
}
