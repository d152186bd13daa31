package app.charger.ui;

import app.charger.ChargerActions;

/**
 * Re-invokes StepCaption with the two stored ints. The third constructor int is ignored.
 */
public final class IntPairAction implements k3.e_2 {
    public final int $first;
    public final int $second;

    public IntPairAction(int i, int i2, int i3) {
        this.$first = i;
        this.$second = i2;
    }

    @Override
    public final Object g(Object composer, Object i) {
        ((Number) i).intValue();
        ChargerActions.StepCaption(this.$first, this.$second, (C.r_2) composer, C.b_2.u(7));
        return X2.p_2.a;
    }
}
