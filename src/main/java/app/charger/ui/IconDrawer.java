package app.charger.ui;

public final class IconDrawer implements k3.c_2 {

    public IconDrawer(long color) {
        this.color = color;
    }

    public final long color;

    @Override
    public final Object h(Object scopeObj) {
        X.d_2 scope = (X.d_2) scopeObj;
        l3.i_2.e(scope, "$this$Canvas");
        long tint = color;
        X.d_2.W(scope, V.o_2.b(tint, 0.18f), 0f, 0L, 126);
        V.f_2 path = V.h_2.a();
        // The size is packed as two floats: width in the high bits, height in the low bits.
        float width = Float.intBitsToFloat((int) (scope.c() >> 32));
        float height = Float.intBitsToFloat((int) (scope.c() & 0xffffffffL));
        // Points are fractions of the canvas size, so the mark scales with it. At 100×100 it runs
        // from (28,52) to (44,67) to (73,36).
        path.a.moveTo(0.28f * width, 0.52f * height);
        path.c(0.44f * width, 0.67f * height);
        path.c(0.73f * width, 0.36f * height);
        // The line thickness follows width, so it is 11 at width 100.
        X.d_2.h0(scope, path, tint, new X.g_2(0.11f * width, 0f, 1, 1, 18), 52);
        return X2.p_2.a;
    }
}
