/*
 * Gathers ten one-argument lambdas chosen by kind. Kinds 0 and 1 give integer thirds. Kind 2 draws
 * three pointed outlines with windows plus a small orb. Kinds 3, 4, 7 and 8 build enter/exit pairs
 * as l.z_2 for AnimatedContent. Kind 5 fills a keyframe timeline, kind 6 detaches a WebView from
 * its parent, and any other kind returns a random integer. Kind 4 nests kinds 0 and 1 for its
 * offsets, while kind 8 uses WaveOffset.
 */
package app.charger.ui;

import android.graphics.Path;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import java.util.List;

import l.r0_2;
import l.v0_2;
import l.x0_2;

public final class VisualFactory implements k3.c_2 {
    public final int kind;

    public VisualFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object h(Object arg0) {
        switch (this.kind) {
            case 0:
                int it = ((Number) arg0).intValue();
                // Integer division truncates toward zero, so 7 gives 2 and -7 gives -2.
                return Integer.valueOf(it / 3);
            case 1:
                int it2 = ((Number) arg0).intValue();
                // Negates before dividing, so 7 gives -2; kind 4 uses this for its exit offset and
                // kind 0 for its enter offset.
                return Integer.valueOf((-it2) / 3);
            case 2: {
                X.d_2 Canvas = (X.d_2) arg0;
                l3.i_2.e(Canvas, "$this$Canvas");
                // sizes and offsets are packed as two floats: x (width) in the high bits, y (height) in the low bits
                float width = Float.intBitsToFloat((int) (Canvas.c() >> 32));
                float height = Float.intBitsToFloat((int) (Canvas.c() & 0xffffffffL));
                // Each shape is 24% of the width unless 62% of the height is smaller; a 300 by 100
                // canvas gives min(72, 62) = 62.
                float shapeWidth = Math.min(width * 0.24f, 0.62f * height);
                float gap = shapeWidth * 0.22f;
                float shapesWidth = shapeWidth * 3;
                float gapsWidth = gap * 2;
                // Three shapes and two gaps are centred. With shapeWidth 62 the gap is 13.64 and
                // the total is 213.28, so start is (300 - 213.28) / 2 = 43.36.
                float start = (width - (shapesWidth + gapsWidth)) / 2;
                float shoulderY = 0.52f * height;
                float peakY = 0.24f * height;
                V.f_2 pathBuilder = V.h_2.a();
                Path androidPath = pathBuilder.a;
                // The same builder is reused on every pass, with e() called first. Each outline
                // runs from the bottom-left up to the left shoulder, then to the peak at the
                // middle, the right shoulder, and back down before closing.
                for (int i = 0; i < 3; i++) {
                    float left = (shapeWidth + gap) * i + start;
                    pathBuilder.e();
                    androidPath.moveTo(left, height);
                    pathBuilder.c(left, shoulderY);
                    float middle = shapeWidth / 2 + left;
                    pathBuilder.c(middle, peakY);
                    float right = left + shapeWidth;
                    pathBuilder.c(right, shoulderY);
                    pathBuilder.c(right, height);
                    androidPath.close();
                    // Each outline is drawn twice through X.d_2.h0: once with a fixed color, then
                    // with the card color at 0.7 alpha and an X.g_2 built from 2.0.
                    X.d_2.h0(Canvas, pathBuilder, V.k_2.c(4278915362L), null, 60);
                    long cardColor = ColorTokens.colorCard;
                    X.d_2.h0(Canvas, pathBuilder, V.o_2.b(cardColor, 0.7f), new X.g_2(2.0f, 0.0f, 0, 1, 22), 52);
                    float windowSize = 0.26f * shapeWidth;
                    // The window centre sits at the shape's middle x and 45% of the way from the
                    // shoulder line to the bottom; for height 100 that is 52 + 48 * 0.45 = 73.6.
                    long windowCenter = (long) Float.floatToRawIntBits(middle) << 32
                            | Float.floatToRawIntBits((height - shoulderY) * 0.45f + shoulderY) & 0xffffffffL;
                    float halfWindow = windowSize / 2;
                    long windowTopLeft = U.b_2.d(windowCenter, (long) Float.floatToRawIntBits(halfWindow) << 32
                            | Float.floatToRawIntBits(halfWindow) & 0xffffffffL);
                    X.f_2 fill = X.f_2.b;
                    // Only the middle shape gets the warning-color glow, with stops from 0.5 alpha
                    // to 0 over 2.4 window sizes, and a success-colored window. The other two
                    // shapes get a card-colored window at 0.45 alpha. Each window is windowSize on
                    // both axes, with 4.0 corner values.
                    if (i == 1) {
                        long warningColor = ColorTokens.colorWarning;
                        V.o_2[] glowColors = new V.o_2[2];
                        glowColors[0] = new V.o_2(V.o_2.b(warningColor, 0.5f));
                        glowColors[1] = new V.o_2(V.o_2.b(warningColor, 0.0f));
                        List glowStops = Y2.l_2.W(glowColors);
                        float glowRadius = 2.4f * windowSize;
                        Canvas.n(W1.g_2.f(glowStops, windowCenter, glowRadius), glowRadius, windowCenter);
                        Canvas.r(ColorTokens.colorSuccess, windowTopLeft,
                                (long) Float.floatToRawIntBits(windowSize) << 32 | Float.floatToRawIntBits(windowSize) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(4.0f) << 32 | Float.floatToRawIntBits(4.0f) & 0xffffffffL, fill);
                    } else {
                        Canvas.r(V.o_2.b(cardColor, 0.45f), windowTopLeft,
                                (long) Float.floatToRawIntBits(windowSize) << 32 | Float.floatToRawIntBits(windowSize) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(4.0f) << 32 | Float.floatToRawIntBits(4.0f) & 0xffffffffL, fill);
                    }
                }
                // The orb centre lies 15% of a shape width past the right end of the last shape,
                // at 20% of the height; its radius is 10% of the height.
                long orbCenter = (long) Float.floatToRawIntBits(shapeWidth * 0.15f + (start + shapesWidth + gapsWidth)) << 32
                        | Float.floatToRawIntBits(0.2f * height) & 0xffffffffL;
                float orbRadius = height * 0.1f;
                X.d_2.W(Canvas, V.k_2.c(4293455615L), orbRadius, orbCenter, 120);
                long backgroundColor = ColorTokens.colorBackground;
                // A second W call in the background color, at 85% of the orb radius, is centred at
                // the orb centre combined by U.b_2.e with 0.45 and -0.3 times the radius.
                X.d_2.W(Canvas, backgroundColor, 0.85f * orbRadius, U.b_2.e(orbCenter, (long) Float.floatToRawIntBits(orbRadius * 0.45f) << 32
                        | Float.floatToRawIntBits(-orbRadius * 0.3f) & 0xffffffffL), 120);
                return X2.p_2.a;
            }
            case 3: {
                l.p_2 AnimatedContent = (l.p_2) arg0;
                l3.i_2.e(AnimatedContent, "$this$AnimatedContent");
                // Compared with kind 7, the enter side adds b_2.d over a 240 spec with 0.6, and
                // its b_2.b part uses a 160 spec instead of 240.
                l.I_2 enter = androidx.compose.animation.b_2.d(m.d_2.l(240, 0, null, 6), 0.6f).a(androidx.compose.animation.b_2.b(m.d_2.l(160, 0, null, 6), 2));
                l.J_2 exit = androidx.compose.animation.b_2.c(m.d_2.l(160, 0, null, 6), 2);
                int animationConstant = androidx.compose.animation.a_2.b;
                return new l.z_2(enter, exit);
            }
            case 4: {
                l.p_2 AnimatedContent2 = (l.p_2) arg0;
                l3.i_2.e(AnimatedContent2, "$this$AnimatedContent");
                // The added offset parts take their numbers from nested kinds 0 and 1, so an input
                // of 90 maps to 30 on enter and to -30 on exit.
                l.I_2 enter = androidx.compose.animation.b_2.b(m.d_2.l(240, 0, null, 6), 2).a(new l.I_2(new x0_2(null, new v0_2(new A0.e_2(21, new VisualFactory(0)), m.d_2.l(240, 0, null, 6)), null, null, 61)));
                l.J_2 exit = androidx.compose.animation.b_2.c(m.d_2.l(160, 0, null, 6), 2).a(new l.J_2(new x0_2(null, new v0_2(new A0.e_2(23, new VisualFactory(1)), m.d_2.l(160, 0, null, 6)), null, null, 61)));
                int animationConstant = androidx.compose.animation.a_2.b;
                return new l.z_2(enter, exit);
            }
            case 5:
                m.G_2 keyframes = (m.G_2) arg0;
                l3.i_2.e(keyframes, "$this$keyframes");
                // The timeline lasts 2600 and passes through 0, 1, -0.6, 0.4 and -1 at 0, 700,
                // 1500, 2100 and 2600, so it ends exactly on the last keyframe.
                keyframes.a = 2600;
                keyframes.a(Float.valueOf(0.0f), 0);
                keyframes.a(Float.valueOf(1.0f), 700);
                keyframes.a(Float.valueOf(-0.6f), 1500);
                keyframes.a(Float.valueOf(0.4f), 2100);
                keyframes.a(Float.valueOf(-1.0f), 2600);
                return X2.p_2.a;
            case 6:
                WebView it3 = (WebView) arg0;
                l3.i_2.e(it3, "it");
                ViewParent parent = it3.getParent();
                // A WebView without a parent, or whose parent is not a ViewGroup, is left alone.
                // Otherwise it is removed, since Android will not add a view that still has a
                // parent.
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(it3);
                }
                return X2.p_2.a;
            case 7: {
                l.p_2 AnimatedContent3 = (l.p_2) arg0;
                l3.i_2.e(AnimatedContent3, "$this$AnimatedContent");
                l.I_2 enter = androidx.compose.animation.b_2.b(m.d_2.l(240, 0, null, 6), 2);
                l.J_2 exit = androidx.compose.animation.b_2.c(m.d_2.l(160, 0, null, 6), 2);
                int animationConstant = androidx.compose.animation.a_2.b;
                return new l.z_2(enter, exit);
            }
            case 8: {
                l.p_2 AnimatedContent4 = (l.p_2) arg0;
                l3.i_2.e(AnimatedContent4, "$this$AnimatedContent");
                // Direction is 1 when the enum ordinal from c() is at least the one from a(), and
                // -1 otherwise; c() ordinal 3 against a() ordinal 1 gives 1, and the reverse gives
                // -1.
                int direction = ((Enum) AnimatedContent4.c()).ordinal() >= ((Enum) AnimatedContent4.a()).ordinal() ? 1 : -1;
                m.q_2 easing = m.u_2.a;
                m.m0_2 enterSpec = m.d_2.l(280, 0, easing, 2);
                A0.e_2 enterOffset = new A0.e_2(20, new WaveOffset(direction, 0));
                m.n0_2 animationDefault = androidx.compose.animation.b_2.a;
                // Enter joins the WaveOffset part on a 280 spec with a b_2.b part built from
                // m.d_2.l(240, 40); exit joins a 240 spec with a 160 one.
                l.I_2 enter = new l.I_2(new x0_2(null, new v0_2(enterOffset, enterSpec), null, null, 61)).a(androidx.compose.animation.b_2.b(m.d_2.l(240, 40, null, 4), 2));
                m.m0_2 exitSpec = m.d_2.l(240, 0, easing, 2);
                A0.e_2 exitOffset = new A0.e_2(22, new WaveOffset(direction, 1));
                l.J_2 exit = new l.J_2(new x0_2(null, new v0_2(exitOffset, exitSpec), null, null, 61)).a(androidx.compose.animation.b_2.c(m.d_2.l(160, 0, null, 6), 2));
                int animationConstant = androidx.compose.animation.a_2.b;
                l.z_2 transform = new l.z_2(enter, exit);
                // Only this kind replaces the pair's d field, setting it to r0_2(false) before
                // returning.
                transform.d = new r0_2(false);
                return transform;
            }
            default:
                l3.i_2.e(arg0, "it");
                o3.d_2.d.getClass();
                // random value from 65536 up to Integer.MAX_VALUE
                return Integer.valueOf(o3.d_2.e.a().nextInt(2147418112) + 65536);
        }
    }
}
