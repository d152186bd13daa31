/*
 * Renders the body for one ChargerStep inside an animated-content scope. It lays out a scrollable
 * column, then picks a screen from the step's ordinal and hands it callbacks built from shared
 * state. Each callback object is cached in a composer slot and rebuilt only when its key compares
 * as changed or the slot holds the C.l_2.a sentinel, so recompositions reuse the same instance.
 * Ordinals 0 to 5 map to Notes.HomeIntro, four numbered step screens and the area screen, and any
 * other ordinal throws. HomeContent builds this class and passes in its own stepState,
 * showWebState, snapshotState and offlineState holders.
 */
package app.charger.ui;

import C.W0_2;
import C.s0_2;
import app.status.AppPrefs;
import app.status.AreaSnapshot;
import app.steps.StepScreens;

public final class ChargerStepContent implements k3.g_2 {
    public final O.m_2 modifier;
    public final C.f0_2 selectedStep;
    public final u3.v_2 scope;
    public final AppPrefs prefs;
    /**
     * Used only by the area screen, where it keys and feeds the map callback.
     */
    public final C.f0_2 showWebState;
    public final C.f0_2 snapshotState;
    public final C.f0_2 offlineState;

    public ChargerStepContent(AppPrefs prefs, u3.v_2 scope, C.f0_2 selectedStep, O.m_2 modifier, C.f0_2 showWebState, C.f0_2 snapshotState, C.f0_2 offlineState) {
        this.prefs = prefs;
        this.scope = scope;
        this.selectedStep = selectedStep;
        this.modifier = modifier;
        this.showWebState = showWebState;
        this.snapshotState = snapshotState;
        this.offlineState = offlineState;
    }

    @Override
    public final Object k(Object o, Object o1, Object o2, Object o3) {
        // The fourth argument is only unboxed and discarded, and no skip check is made, so every
        // call composes the chosen screen.
        l.k_2 contentScope = (l.k_2) o;
        ChargerStep step = (ChargerStep) o1;
        C.r_2 composer = (C.r_2) o2;
        ((Number) o3).intValue();
        l3.i_2.e(contentScope, "$this$AnimatedContent");
        l3.i_2.e(step, "s");
        r.U_2 insets = new r.U_2(3);
        O.h_2 insetsModifier = new O.h_2(insets);
        O.m_2 sizedModifier = androidx.compose.foundation.layout.a_2.b.c(insetsModifier);
        Object[] inputs = new Object[0];
        D1.l_2 saver = n.a0_2.i;
        // The scroll object is rebuilt only when composer.e(0) reports a change or the slot holds
        // the sentinel; otherwise the cached instance is passed again to v1.s_2.u as its
        // initializer.
        boolean changed = composer.e(0);
        Object scrollInit = composer.I();
        C.b0_2 empty = C.l_2.a;
        if (changed || scrollInit == empty) {
            scrollInit = new n.I_2(0, 2);
            composer.d0(scrollInit);
        }
        // Scrollable column with padding around the current step
        O.m_2 columnModifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.a_2.g(sizedModifier,
                (n.a0_2) v1.s_2.u(inputs, saver, (k3.a_2) scrollInit, composer, 0, 4)), 20, 24);
        r.c_2 arrangement = r.i_2.a;
        r.r_2 measurePolicy = r.q_2.a(new r.e_2(16), composer, 6);
        int compositeKey = composer.O;
        s0_2 localMap = composer.m();
        O.m_2 materialized = O.o_2.b(composer, columnModifier);
        n0.h_2.b.getClass();
        n0.y_2 constructor = n0.g_2.b;
        composer.W();
        if (composer.N_3) {
            composer.l(constructor);
        } else {
            composer.g0();
        }
        C.b_2.s(composer, measurePolicy, n0.g_2.e);
        C.b_2.s(composer, localMap, n0.g_2.d);
        n0.f_2 setCompositeKey = n0.g_2.f;
        // The composite key is written again only for a new node or when the stored value differs
        // from compositeKey, so an unchanged key costs a single comparison.
        if (composer.N_3 || !l3.i_2.a(composer.I(), compositeKey)) {
            C.t_2.p(compositeKey, composer, compositeKey, setCompositeKey);
        }
        C.b_2.s(composer, materialized, n0.g_2.c);
        C.f0_2 selectedStep = this.selectedStep;
        // The ordinal alone picks the screen: 0 is the intro, 1 to 4 are the numbered steps and 5
        // is the area screen, so reordering the ChargerStep constants would swap screens without
        // any other change.
        switch (step.ordinal()) {
            case 0: {
                composer.U(2098979865);
                // The intro is told whether prefs hold a stored value; a null from getStored()
                // gives false.
                boolean hasStored = this.prefs.getStored() != null;
                composer.U(-1746271574);
                boolean changedPrefs = composer.i(this.prefs);
                u3.v_2 scope = this.scope;
                // The start action captures prefs, scope and selectedStep, so a change to any one
                // rebuilds it; the bitwise | makes every composer check run even after an earlier
                // one reports a change.
                boolean invalid = changedPrefs | composer.i(scope) | composer.g(selectedStep);
                Object startAction = composer.I();
                if (invalid || startAction == empty) {
                    startAction = new StartStepAction(this.prefs, scope, selectedStep);
                    composer.d0(startAction);
                }
                k3.a_2 onStart = (k3.a_2) startAction;
                composer.q(false);
                Notes.HomeIntro(hasStored, onStart, composer, 0);
                composer.q(false);
                break;
            }
            case 1: {
                composer.U(2099011442);
                composer.U(5004770);
                boolean changedStep = composer.g(selectedStep);
                Object action = composer.I();
                if (changedStep || action == empty) {
                    // Each numbered step gets a StateAction on selectedStep with a code three
                    // above its ordinal: 4, 5, 6 and 7 for ordinals 1 to 4. For example, ordinal 2
                    // gets code 5.
                    action = new StateAction(selectedStep, 4);
                    composer.d0(action);
                }
                k3.a_2 onAction = (k3.a_2) action;
                composer.q(false);
                StepScreens.StepOneScreen(onAction, composer, 0);
                composer.q(false);
                break;
            }
            case 2: {
                composer.U(2099013949);
                composer.U(5004770);
                boolean changedStep = composer.g(selectedStep);
                Object action = composer.I();
                if (changedStep || action == empty) {
                    action = new StateAction(selectedStep, 5);
                    composer.d0(action);
                }
                k3.a_2 onAction = (k3.a_2) action;
                composer.q(false);
                // Only steps 2 and 4 receive prefs.
                StepScreens.StepTwoScreen(this.prefs, onAction, composer, 0);
                composer.q(false);
                break;
            }
            case 3: {
                composer.U(2099016901);
                composer.U(5004770);
                boolean changedStep = composer.g(selectedStep);
                Object action = composer.I();
                if (changedStep || action == empty) {
                    action = new StateAction(selectedStep, 6);
                    composer.d0(action);
                }
                k3.a_2 onAction = (k3.a_2) action;
                composer.q(false);
                StepScreens.StepThreeScreen(onAction, composer, 0);
                composer.q(false);
                break;
            }
            case 4: {
                composer.U(2099020170);
                composer.U(5004770);
                boolean changedStep = composer.g(selectedStep);
                Object action = composer.I();
                if (changedStep || action == empty) {
                    action = new StateAction(selectedStep, 7);
                    composer.d0(action);
                }
                k3.a_2 onAction = (k3.a_2) action;
                composer.q(false);
                StepScreens.StepFourScreen(this.prefs, onAction, composer, 0);
                composer.q(false);
                break;
            }
            case 5: {
                composer.U(2099024158);
                // The snapshot state must hold an AreaSnapshot and the offline state a Boolean. A null
                // flag throws on unboxing.
                W0_2 areaState = this.snapshotState;
                AreaSnapshot areaSnapshot = (AreaSnapshot) areaState.getValue();
                // Both values are read on every pass, before any callback is built, so the area
                // screen receives what the holders contain at this recomposition.
                boolean offline = (Boolean) this.offlineState.getValue();
                composer.U(5004770);
                // Codes 8 and 9 are both bound to selectedStep but sit in separate slots, so each
                // keeps its own cached instance.
                boolean changedFirst = composer.g(selectedStep);
                Object firstAction = composer.I();
                if (changedFirst || firstAction == empty) {
                    firstAction = new StateAction(selectedStep, 8);
                    composer.d0(firstAction);
                }
                k3.a_2 onAgain = (k3.a_2) firstAction;
                composer.q(false);
                composer.U(5004770);
                boolean changedSecond = composer.g(selectedStep);
                Object secondAction = composer.I();
                if (changedSecond || secondAction == empty) {
                    secondAction = new StateAction(selectedStep, 9);
                    composer.d0(secondAction);
                }
                k3.a_2 onRestart = (k3.a_2) secondAction;
                composer.q(false);
                composer.U(5004770);
                // Unlike the other actions, this one is keyed on and built from showWebState, not
                // selectedStep.
                boolean changedThird = composer.g(this.showWebState);
                Object thirdAction = composer.I();
                if (changedThird || thirdAction == empty) {
                    thirdAction = new StateAction(this.showWebState, 10);
                    composer.d0(thirdAction);
                }
                k3.a_2 onMap = (k3.a_2) thirdAction;
                composer.q(false);
                // The refresh action is keyed only on selectedStep, so a different areaState or
                // offlineState object would not rebuild it; it keeps the holders captured when it
                // was first made.
                composer.U(-1633490746);
                boolean changedPaired = composer.g(selectedStep);
                Object pairedAction = composer.I();
                if (changedPaired || pairedAction == empty) {
                    pairedAction = new PairedStateAction(1, areaState, selectedStep, this.offlineState);
                    composer.d0(pairedAction);
                }
                k3.a_2 onRefresh = (k3.a_2) pairedAction;
                composer.q(false);
                // The area screen is the only one given this.modifier, which HomeContent built for
                // the "area-map" shared element.
                StepScreens.AreaStepScreen(this.prefs, areaSnapshot, offline, this.modifier, onAgain, onRestart, onMap, onRefresh, composer, 0);
                composer.q(false);
                break;
            }
            default:
                // An ordinal outside 0 to 5 opens and closes an empty group, then throws X2.d_2.
                composer.U(2098979149);
                composer.q(false);
                throw new X2.d_2();
        }
        composer.q(true);
        return X2.p_2.a;
    }
}
