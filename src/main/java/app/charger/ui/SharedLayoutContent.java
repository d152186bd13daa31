package app.charger.ui;

import app.status.AppPrefs;

/**
 * Kind 0 hosts the "map" animation inside the shared transition layout. Any other kind wraps a new
 * kind-0 instance in l.p0.a.
 */
public final class SharedLayoutContent implements k3.f_2 {
    public final int value;
    public final C.f0_2 onDone;
    public final WebViewHolder context;
    public final AppPrefs navigation;
    public final C.f0_2 stepState;
    public final C.f0_2 modifierState;
    public final u3.v_2 scope;
    public final C.f0_2 flagState;

    public SharedLayoutContent(C.f0_2 modifierState, WebViewHolder webViewHolder, AppPrefs appPrefs, C.f0_2 stepState, u3.v_2 coroutineScope, C.f0_2 flagState, C.f0_2 onDone, int kind) {
        this.value = kind;
        this.modifierState = modifierState;
        this.context = webViewHolder;
        this.navigation = appPrefs;
        this.stepState = stepState;
        this.scope = coroutineScope;
        this.flagState = flagState;
        this.onDone = onDone;
    }

    @Override
    public final Object e(Object o, Object o1, Object o2) {
        switch (this.value) {
            case 0: {
                l.d0_2 layoutScope = (l.d0_2) o;
                C.r_2 composer = (C.r_2) o1;
                int changed = ((Number) o2).intValue();
                l3.i_2.e(layoutScope, "$this$SharedTransitionLayout");
                // If bit 6 of changed is clear, 4 or 2 is added from the layout check. The body is
                // skipped only when the masked value is 18 and y() holds. For example, 16 plus 2
                // gives 18.
                if ((((changed & 6) == 0 ? changed | (composer.g(layoutScope) ? 4 : 2) : changed) & 0x13) == 18 && composer.y()) {
                    composer.O();
                } else {
                    Boolean showWeb = (Boolean) this.modifierState.getValue();
                    // Throws if the state holds null instead of a Boolean.
                    showWeb.getClass();
                    composer.U(1849434622);
                    Object transitionSpec = composer.I();
                    if (transitionSpec == C.l_2.a) {
                        transitionSpec = new VisualFactory(7);
                        composer.d0(transitionSpec);
                    }
                    k3.c_2 spec = (k3.c_2) transitionSpec;
                    composer.q(false);
                    androidx.compose.animation.a_2.a(showWeb, null, spec, null, "map", null,
                            K.k_2.d(2098061681, new HomeContent(layoutScope, this.context, this.navigation, this.modifierState, this.stepState, this.scope, this.flagState, this.onDone), composer), composer, 1597824);
                }
                return X2.p_2.a;
            }
            default: {
                r.p_2 skyScope = (r.p_2) o;
                C.r_2 composer = (C.r_2) o1;
                int changed = ((Number) o2).intValue();
                l3.i_2.e(skyScope, "$this$MoodSky");
                // Skips only when bit 0x10 is set and bit 0x01 is clear, e.g. 16 or 18, and y()
                // holds.
                if ((changed & 0x11) == 16 && composer.y()) {
                    composer.O();
                } else {
                    // Passes kind 0 and every captured state unchanged to the inner content.
                    l.p0.a(null, K.k_2.d(-816187820, new SharedLayoutContent(this.modifierState, this.context, this.navigation, this.stepState, this.scope, this.flagState, this.onDone, 0), composer), composer, 48);
                }
                return X2.p_2.a;
            }
        }
    }
}
