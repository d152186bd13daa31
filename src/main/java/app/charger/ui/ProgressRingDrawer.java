/*
 * Draws a charging illustration on a 108-unit grid. A radial glow grows with progress, and a
 * gradient shape is scaled up from a point at (54, 82) and tilted. A muted overlay then fades and
 * shrinks as phase goes from 0 to 1. The pulse and glow states affect the drawing only once
 * progress reaches 1. The three drawing levels are nested, and each one is unwound in its own
 * finally, innermost first.
 */
package app.charger.ui;

import C.W0_2;

import java.util.List;

public final class ProgressRingDrawer implements k3.c_2 {

    public ProgressRingDrawer(m.c_2 progress, m.A_2 pulseState, m.A_2 glow, m.c_2 phase) {
        this.progress = progress;
        this.pulseState = pulseState;
        this.glowState = glow;
        this.phase = phase;
    }

    public final m.c_2 progress;
    public final W0_2 pulseState;
    public final W0_2 glowState;
    public final m.c_2 phase;

    @Override
    public final Object h(Object scopeObj) {
        X.d_2 scope = (X.d_2) scopeObj;
        l3.i_2.e(scope, "$this$Canvas");
        float unit = U.e_2.b(scope.c()) / 108f;
        float level = ((Number) progress.c()).floatValue();
        // full is a 0/1 gate. When progress is below 1, every pulse and tilt term is multiplied
        // away.
        float full = level >= 1f ? 1f : 0f;

        // Everything below is drawn on a 108-unit grid scaled to the canvas width.
        D1.m_2 outer = scope.w();
        long outerSize = outer.s();
        outer.p().l();
        try {
            O2.c_2 outerTransform = outer.e;
            outerTransform.x(unit, unit, 0L);
            // For example, at level 0.5 the radius is 0.7 × 30 = 21. At level 1 with pulse 1 it is
            // 1.05 × 30 = 31.5.
            float radius = (1.0f + ((Number) pulseState.getValue()).floatValue() * 0.05f * full) * ((0.4f + 0.6f * level) * 30f);

            // The glow fades from colorWarning at alpha level × 0.55 to fully transparent, so at
            // level 0 it is invisible.
            V.o_2[] glowColors = new V.o_2[] { new V.o_2(V.o_2.b(ColorTokens.colorWarning, level * 0.55f)), new V.o_2(V.o_2.b(ColorTokens.colorWarning, 0.0f)) };
            List glowList = Y2.l_2.W(glowColors);
            // Offsets are packed as two floats: x in the high bits, y in the low bits.
            long glowCenter = (long) Float.floatToRawIntBits(54.0f) << 32 | Float.floatToRawIntBits(56.0f) & 0xFFFFFFFFL;
            scope.n(W1.g_2.f(glowList, glowCenter, radius), radius, glowCenter);

            // At level 0 the width scale is 0.3. At level 1 with pulse 1 it is 0.98 × 1 = 0.98.
            float scaleX = (1.0f - 0.02f * ((Number) pulseState.getValue()).floatValue() * full) * (0.3f + 0.7f * level);

            // Height starts at 0.05 for level 0. At level 1 with pulse 1 it reaches 1.035, so the
            // shape grows from its base at y 82.
            float scaleY = (level >= 1f ? 1.0f + 0.035f * ((Number) pulseState.getValue()).floatValue() * full : 1.0f) * (0.05f + 0.95f * level);

            long basePivot = (long) Float.floatToRawIntBits(54.0f) << 32 | Float.floatToRawIntBits(82.0f) & 0xFFFFFFFFL;

            D1.m_2 middle = scope.w();
            long middleSize = middle.s();
            middle.p().l();
            try {
                O2.c_2 middleTransform = middle.e;
                middleTransform.x(scaleX, scaleY, basePivot);

                long rotationPivot = (long) Float.floatToRawIntBits(54.0f) << 32 | Float.floatToRawIntBits(82.0f) & 0xFFFFFFFFL;

                // The tilt is 0 unless level is at least 1; at full level with glow 1 it is 2.2.
                float tilt = full * ((Number) glowState.getValue()).floatValue() * 2.2f;

                V.m_2 canvas = middleTransform.e.p();
                // The pivot's coordinates are passed to canvas.h before canvas.d(tilt), and their
                // negatives are passed to it afterwards.
                canvas.h(Float.intBitsToFloat((int) (rotationPivot >> 32)), Float.intBitsToFloat((int) (rotationPivot & 0xFFFFFFFFL)));
                canvas.d(tilt);
                canvas.h(-Float.intBitsToFloat((int) (rotationPivot >> 32)), -Float.intBitsToFloat((int) (rotationPivot & 0xFFFFFFFFL)));

                V.f_2 shape = GlowIllustration.shapePath;

                X2.j_2 topStop = new X2.j_2(Float.valueOf(0.0f), new V.o_2(V.k_2.c(4294963640L)));
                X2.j_2 middleStop = new X2.j_2(Float.valueOf(0.45f), new V.o_2(V.k_2.c(4294953293L)));
                X2.j_2 bottomStop = new X2.j_2(Float.valueOf(1.0f), new V.o_2(V.k_2.c(4294937116L)));

                X2.j_2[] stops = new X2.j_2[] { topStop, middleStop, bottomStop };
                Object gradient = W1.g_2.g(stops, 24.0f, 82.0f);
                X.d_2.h(scope, shape, gradient, 0.0f, null, 60);

                float phaseValue = ((Number) phase.c()).floatValue();

                // This is piecewise linear in phase and continuous at both breaks. For example,
                // phase 0 gives 0, 0.35 gives 1, 0.55 gives 0.35 and 1 gives 0.9.
                float overlayAlpha = phaseValue < 0.35f ? phaseValue / 0.35f : phaseValue < 0.55f ? 1.0f - (phaseValue - 0.35f) / 0.2f * 0.65f : 0.35f + (phaseValue - 0.55f) / 0.45f * 0.55f;

                // The overlay scale shrinks from 1.35 at phase 0 to 1.0 at phase 1, around the
                // point (55, 61).
                float overlayScale = 1.35f - phaseValue * 0.35f;

                long overlayPivot = (long) Float.floatToRawIntBits(55.0f) << 32 | Float.floatToRawIntBits(61.0f) & 0xFFFFFFFFL;

                D1.m_2 inner = scope.w();
                long innerSize = inner.s();
                inner.p().l();
                try {
                    O2.c_2 innerTransform = inner.e;
                    innerTransform.x(overlayScale, overlayScale, overlayPivot);
                    X.d_2.h0(scope, GlowIllustration.overlayPath, V.o_2.b(ColorTokens.colorMuted, f2.a_2.r(overlayAlpha, 0.0f, 1.0f) * 0.92f), null, 60);
                } finally {
                    // Each level hands the value it took from s() back to H, so the outer levels
                    // still unwind if drawing throws.
                    inner.p().i();
                    inner.H(innerSize);
                }
            } finally {
                middle.p().i();
                middle.H(middleSize);
            }
        } finally {
            outer.p().i();
            outer.H(outerSize);
        }
        return X2.p_2.a;
    }
}
