/*
 * Builds the home screen for one side of a show-web toggle. It first makes a modifier tied to the
 * "area-map" shared element, then draws either WebScreen or an animated container for the current
 * ChargerStep. The same modifier is used on both sides: the web screen gets it directly and the
 * area step gets it through ChargerStepContent, so both are tied to that one shared state.
 * SharedLayoutContent creates this class with its layout scope, and this class passes the same
 * state holders on to ChargerStepContent.
 */
package app.charger.ui;

import C.s0_2;
import app.status.AppPrefs;

public final class HomeContent implements k3.g_2 {
    public final l.d0_2 layoutState;
    public final WebViewHolder webViewHolder;
    public final AppPrefs prefs;
    public final C.f0_2 showWebState;
    public final u3.v_2 scope;
    public final C.f0_2 offlineState;
    public final C.f0_2 stepState;
    public final C.f0_2 snapshotState;

    public HomeContent(l.d0_2 layoutState, WebViewHolder webViewHolder, AppPrefs prefs, C.f0_2 showWebState, C.f0_2 stepState, u3.v_2 scope, C.f0_2 snapshotState, C.f0_2 offlineState) {
        this.layoutState = layoutState;
        this.webViewHolder = webViewHolder;
        this.prefs = prefs;
        this.showWebState = showWebState;
        this.stepState = stepState;
        this.scope = scope;
        this.snapshotState = snapshotState;
        this.offlineState = offlineState;
    }

    @Override
    public final Object k(Object o, Object o1, Object o2, Object o3) {
        // The fourth argument is only unboxed and discarded, so there is no skip check here.
        l.k_2 contentScope = (l.k_2) o;
        boolean showWeb = (Boolean) o1;
        C.r_2 composer = (C.r_2) o2;
        ((Number) o3).intValue();
        l3.i_2.e(contentScope, "$this$AnimatedContent");
        // The layout scope handed in by SharedLayoutContent must be an l.k0_2, or this cast
        // throws.
        l.k0_2 transitionScope = (l.k0_2) this.layoutState;
        transitionScope.getClass();
        // Shared-element state for the "area-map" transition
        composer.U(799702514);
        // The shared state is keyed on the constant "area-map", so after the first pass the same
        // l.c0_2 comes back from the slot.
        boolean changedKey = composer.g("area-map");
        Object sharedState = composer.I();
        C.b0_2 empty = C.l_2.a;
        if (changedKey || sharedState == empty) {
            sharedState = new l.c0_2();
            composer.d0(sharedState);
        }
        l.c0_2 sharedContentState = (l.c0_2) sharedState;
        composer.q(false);
        u.d_2 shape = u.e_2.a(28);
        l.e0_2 clipShape = new l.e0_2(shape);
        l.I_2 enter = androidx.compose.animation.b_2.b(null, 3);
        l.J_2 exit = androidx.compose.animation.b_2.c(null, 3);
        l.l0_2 resizeMode = l.p0.b;
        O.e_2 alignment = O.b_2.h;
        j.D_2 scaleCache = l.p0.c;
        l0.h_2 scaleKey = l0.i_2.c;
        // A two-level lookup, first by scaleKey and then by alignment, creates and stores an empty
        // j.D_2 or l.Q_2 on a miss, so later calls with the same keys get the same placement
        // object.
        Object byScale = scaleCache.g(scaleKey);
        if (byScale == null) {
            byScale = new j.D_2();
            scaleCache.l(scaleKey, byScale);
        }
        j.D_2 alignmentCache = (j.D_2) byScale;
        Object byAlignment = alignmentCache.g(alignment);
        if (byAlignment == null) {
            byAlignment = new l.Q_2();
            alignmentCache.l(alignment, byAlignment);
        }
        l.Q_2 placement = (l.Q_2) byAlignment;
        l.b0_2.a.getClass();
        // The transition comes from the animated-content scope, so the shared element follows the
        // same switch that chose showWeb.
        m.g0_2 transition = contentScope.a.a();
        l.i0_2 sharedElement = new l.i0_2(sharedContentState, transition, transitionScope, l.Z_2.b, clipShape, resizeMode);
        O.m_2 sharedModifier = new O.h_2(sharedElement);
        l.h0_2 visibility = new l.h0_2(contentScope, enter, exit, sharedContentState, placement);
        O.m_2 modifier = sharedModifier.c(new O.h_2(visibility));
        if (showWeb) {
            composer.U(-1303187602);
            // The key is read on every pass; SharedPreferences returns the null default when
            // "home_h3" is absent, and WebScreen receives that null as is.
            String homeH3 = this.prefs.prefs.getString("home_h3", null);
            composer.U(5004770);
            boolean changedShowWeb = composer.g(this.showWebState);
            Object closeAction = composer.I();
            if (changedShowWeb || closeAction == empty) {
                // Code 3 on showWebState is the close callback, while ChargerStepContent's map
                // callback uses code 10 on the same holder.
                closeAction = new StateAction(this.showWebState, 3);
                composer.d0(closeAction);
            }
            k3.a_2 onClose = (k3.a_2) closeAction;
            composer.q(false);
            WebScreenKt.WebScreen(this.webViewHolder, homeH3, modifier, onClose, composer, 0);
            composer.q(false);
        } else {
            composer.U(-1302995154);
            l0.t_2 boxPolicy = r.l_2.d(O.b_2.d, false);
            int compositeKey = composer.O;
            s0_2 localMap = composer.m();
            O.m_2 materialized = O.o_2.b(composer, androidx.compose.foundation.layout.a_2.b);
            n0.h_2.b.getClass();
            n0.y_2 constructor = n0.g_2.b;
            composer.W();
            if (composer.N_3) {
                composer.l(constructor);
            } else {
                composer.g0();
            }
            C.b_2.s(composer, boxPolicy, n0.g_2.e);
            C.b_2.s(composer, localMap, n0.g_2.d);
            n0.f_2 setCompositeKey = n0.g_2.f;
            if (composer.N_3 || !l3.i_2.a(composer.I(), compositeKey)) {
                C.t_2.p(compositeKey, composer, compositeKey, setCompositeKey);
            }
            C.b_2.s(composer, materialized, n0.g_2.c);
            C.f0_2 steps = this.stepState;
            ChargerStep chargerStep = (ChargerStep) steps.getValue();
            composer.U(1849434622);
            // This spec has no key and is built only when the slot holds the sentinel, so one
            // VisualFactory(8) serves the later passes.
            Object transitionSpec = composer.I();
            if (transitionSpec == empty) {
                transitionSpec = new VisualFactory(8);
                composer.d0(transitionSpec);
            }
            k3.c_2 spec = (k3.c_2) transitionSpec;
            composer.q(false);
            // The ChargerStep read just above is passed as the target under the label "step", and
            // 1597824 is a fixed flags value.
            androidx.compose.animation.a_2.a(chargerStep, null, spec, null, "step", null,
                    K.k_2.d(1261031168, new ChargerStepContent(this.prefs, this.scope, steps, modifier, this.showWebState, this.snapshotState, this.offlineState), composer), composer, 1597824);
            composer.q(true);
            composer.q(false);
        }
        return X2.p_2.a;
    }
}
