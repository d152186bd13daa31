/*
 * Supplies one shared label body for a text button that reads "Cancel" in the on-surface colour.
 */
package app.charger.ui;

public final class CancelButtonContent implements k3.f_2 {

    public static final CancelButtonContent INSTANCE = new CancelButtonContent();

    @Override
    public final Object e(Object scopeObj, Object composerObj, Object changedObj) {
        r.K_2 scope = (r.K_2) scopeObj;
        C.r_2 composer = (C.r_2) composerObj;
        int changed = ((Number) changedObj).intValue();
        l3.i_2.e(scope, "$this$TextButton");
        // When the low bits of changed are exactly 16 and composer.y() is true, composer.O() is
        // called and no label is emitted.
        if ((changed & 17) == 16 && composer.y()) {
            composer.O();
        } else {
            z.S_2.b("Cancel", null, ColorTokens.colorOnSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066);
        }
        return X2.p_2.a;
    }
}
