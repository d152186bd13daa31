/*
 * Supplies content for two nested scopes, chosen by kind. Kind 1, called in the scope the code
 * names MoodSky, wraps a kind 0 copy of itself in l.p0.a. Kind 0 reads showWebState and animates
 * between its two values under the label "map", building a HomeContent for each side. Every state
 * holder passes down unchanged, so HomeContent and ChargerStepContent see the same objects.
 */
package app.charger.ui;

import app.status.AppPrefs;

public final class SharedLayoutContent implements k3.f_2 {
    public final int kind;
    public final C.f0_2 offlineState;
    public final WebViewHolder webViewHolder;
    public final AppPrefs prefs;
    public final C.f0_2 stepState;
    public final C.f0_2 showWebState;
    public final u3.v_2 scope;
    public final C.f0_2 snapshotState;

    public SharedLayoutContent(C.f0_2 showWebState, WebViewHolder webViewHolder, AppPrefs prefs, C.f0_2 stepState, u3.v_2 scope, C.f0_2 snapshotState, C.f0_2 offlineState, int kind) {
        this.kind = kind;
        this.showWebState = showWebState;
        this.webViewHolder = webViewHolder;
        this.prefs = prefs;
        this.stepState = stepState;
        this.scope = scope;
        this.snapshotState = snapshotState;
        this.offlineState = offlineState;
    }

    @Override
    public final Object e(Object o, Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                l.d0_2 layoutScope = (l.d0_2) o;
                C.r_2 composer = (C.r_2) o1;
                int changed = ((Number) o2).intValue();
                l3.i_2.e(layoutScope, "$this$SharedTransitionLayout");
                // When bits 1 and 2 of changed are clear, 4 or 2 is added depending on
                // composer.g(layoutScope). Example: changed 0 with no change gives 2, and 2 & 0x13
                // is 2, not 18, so the content runs; only a result of 18 lets composer.y() decide
                // to skip.
                if ((((changed & 6) == 0 ? changed | (composer.g(layoutScope) ? 4 : 2) : changed) & 0x13) == 18 && composer.y()) {
                    composer.O();
                } else {
                    // A null in showWebState throws at getClass, before the animated call.
                    Boolean showWeb = (Boolean) this.showWebState.getValue();
                    showWeb.getClass();
                    composer.U(1849434622);
                    Object transitionSpec = composer.I();
                    if (transitionSpec == C.l_2.a) {
                        // Built only when the slot holds the sentinel, so later passes reuse the
                        // same VisualFactory(7).
                        transitionSpec = new VisualFactory(7);
                        composer.d0(transitionSpec);
                    }
                    k3.c_2 spec = (k3.c_2) transitionSpec;
                    composer.q(false);
                    androidx.compose.animation.a_2.a(showWeb, null, spec, null, "map", null,
                            K.k_2.d(2098061681, new HomeContent(layoutScope, this.webViewHolder, this.prefs, this.showWebState, this.stepState, this.scope, this.snapshotState, this.offlineState), composer), composer, 1597824);
                }
                return X2.p_2.a;
            }
            default: {
                r.p_2 skyScope = (r.p_2) o;
                C.r_2 composer = (C.r_2) o1;
                int changed = ((Number) o2).intValue();
                l3.i_2.e(skyScope, "$this$MoodSky");
                // Example: changed 16 can skip when composer.y() is true, while changed 17 or 0
                // always draws.
                if ((changed & 0x11) == 16 && composer.y()) {
                    composer.O();
                } else {
                    l.p0.a(null, K.k_2.d(-816187820, new SharedLayoutContent(this.showWebState, this.webViewHolder, this.prefs, this.stepState, this.scope, this.snapshotState, this.offlineState, 0), composer), composer, 48);
                }
                return X2.p_2.a;
            }
        }
    }
}
