package app.charger.ui;

/**
 * Label of the delete button; it reads "Deleting…" while pending holds true.
 */
public final class DeleteButtonContent implements k3.f_2 {
    /** Whether the delete is in progress. */
    public final C.f0_2 pending;

    public DeleteButtonContent(C.f0_2 pending) {
        this.pending = pending;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        r.K_2 buttonScope = (r.K_2) obj;
        C.r_2 composer = (C.r_2) obj2;
        int changed = ((Number) obj3).intValue();
        l3.i_2.e(buttonScope, "$this$TextButton");
        // The label is drawn unless changed & 17 is exactly 16 and composer.y() returns true;
        // then composer.O() is called instead.
        if ((changed & 17) != 16 || !composer.y()) {
            z.S_2.b(((Boolean) this.pending.getValue()).booleanValue() ? "Deleting\u2026" : "Delete", null, ColorTokens.colorDanger, 0L, A0.l_2.h, 0L, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131034);
        } else {
            composer.O();
        }
        return X2.p_2.a;
    }
}
