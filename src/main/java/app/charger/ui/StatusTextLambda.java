/*
 * Draws stored text as a ShareCardUi title when kind is 0 and as a section header otherwise, in
 * both cases passing C.b_2.u of value with bit 0 set.
 */
package app.charger.ui;

import app.fenvavo.ShareCardUi;

public final class StatusTextLambda implements k3.e_2 {
    public final int kind;
    public final String text;
    public final int value;

    /**
     * Arguments arrive as value, kind and text, an order that differs from the field order.
     */
    public StatusTextLambda(int i, int i2, String str) {
        this.kind = i2;
        this.text = str;
        this.value = i;
    }

    @Override
    public final Object g(Object o, Object o1) {
        C.r_2 composer = (C.r_2) o;
        ((Integer) o1).getClass();
        switch (kind) {
            case 0: {
                int changed = C.b_2.u(this.value | 1);
                ShareCardUi.Title(this.text, composer, changed);
                break;
            }
            default: {
                int changed = C.b_2.u(this.value | 1);
                ShareCardUi.SectionHeader(this.text, 0L, composer, changed, 2);
                break;
            }
        }
        return X2.p_2.a;
    }
}
