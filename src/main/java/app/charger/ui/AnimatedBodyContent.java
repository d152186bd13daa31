/*
 * Fills an animated content slot with one of two layouts, chosen by a boolean. When the flag is
 * true it shows ShareCardUi.StatusIcon with its defaults. When it is false it builds a padded box
 * around a warning-coloured element, driving the composer directly step by step. The changed
 * argument is read but never used, and ContentHolder.contentBody wraps the shared INSTANCE.
 */
package app.charger.ui;

import C.s0_2;
import app.fenvavo.ShareCardUi;

public final class AnimatedBodyContent implements k3.g_2 {

    public static final AnimatedBodyContent INSTANCE = new AnimatedBodyContent();

    @Override
    public final Object k(Object scopeObj, Object okObj, Object composerObj, Object changedObj) {
        boolean ok = (Boolean) okObj;
        C.r_2 composer = (C.r_2) composerObj;
        ((Number) changedObj).intValue();
        l3.i_2.e((l.k_2) scopeObj, "$this$AnimatedContent");
        // Each branch passes its own key to composer.U before it emits anything, so the two
        // layouts never share a key.
        if (ok) {
            composer.U(603476687);
            ShareCardUi.StatusIcon(null, 0L, composer, 0, 3);
        } else {
            composer.U(603477399);
            O.j_2 emptyModifier = O.j_2.a;
            // The outer box gets 22 of padding and the inner element gets its own 16, and both
            // start from the same empty modifier.
            O.m_2 padded = androidx.compose.foundation.layout.a_2.i(emptyModifier, 22);
            l0.t_2 measurePolicy = r.l_2.d(O.b_2.h, false);
            int keyHash = composer.O;
            s0_2 locals = composer.m();
            O.m_2 modifier = O.o_2.b(composer, padded);
            n0.h_2.b.getClass();
            n0.y_2 factory = n0.g_2.b;
            composer.W();
            // composer.N_3 decides whether the node comes from composer.l(factory) or from
            // composer.g0(). After that, the measure policy, the locals and the modifier are each
            // stored with C.b_2.s.
            if (composer.N_3) composer.l(factory);
            else composer.g0();
            C.b_2.s(composer, measurePolicy, n0.g_2.e);
            C.b_2.s(composer, locals, n0.g_2.d);
            n0.f_2 setHash = n0.g_2.f;
            // keyHash is captured from composer.O before the node is started. C.t_2.p runs only
            // when N_3 is set or the value from composer.I() no longer equals keyHash.
            if (composer.N_3 || !l3.i_2.a(composer.I(), keyHash)) {
                C.t_2.p(keyHash, composer, keyHash, setHash);
            }
            C.b_2.s(composer, modifier, n0.g_2.c);
            z.F_2.a(androidx.compose.foundation.layout.a_2.i(emptyModifier, 16), ColorTokens.colorWarning, 2, 0L, 0, composer, 438, 24);
            composer.q(true);
        }

        // Both paths end with composer.q(false), and the false path calls composer.q(true) just
        // before it.
        composer.q(false);
        return X2.p_2.a;
    }
}
