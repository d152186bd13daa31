/*
 * Paints a progress halo and a core in the stored color; the halo is drawn only while progress is
 * above zero.
 */
package app.charger.ui;

public final class RingPainter implements k3.c_2 {
    public final long color;
    public final boolean active;
    public final m.c_2 progress;

    public RingPainter(m.c_2 progress, long color, boolean active) {
        this.progress = progress;
        this.color = color;
        this.active = active;
    }

    @Override
    public final Object h(Object obj) {
        X.d_2 scope = (X.d_2) obj;
        l3.i_2.e(scope, "$this$Canvas");
        float progressValue = ((Number) this.progress.c()).floatValue();
        long baseColor = this.color;
        if (progressValue > 0.0f) {
            // The halo alpha is 0.35 times progress. Its radius is half of U.e_2.b of the canvas
            // size, scaled from 1.2 at progress near 0 down to 1.0 at progress 1. At progress 0.5,
            // alpha is 0.175 and the scale is 1.1.
            X.d_2.W(scope, V.o_2.b(baseColor, progressValue * 0.35f), (U.e_2.b(scope.c()) / 2) * (((1.0f - progressValue) * 0.2f) + 1.0f), 0L, 124);
        }
        // The core uses a quarter of the same measure and is drawn at full alpha when active, or
        // at 0.4 when not.
        X.d_2.W(scope, V.o_2.b(baseColor, !this.active ? 0.4f : 1.0f), U.e_2.b(scope.c()) / 4, 0L, 124);
        return X2.p_2.a;
    }
}
