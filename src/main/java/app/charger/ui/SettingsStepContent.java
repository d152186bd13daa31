/*
 * Draws one of two composable blocks chosen by kind. Kind 0 draws a dialog button that writes
 * false into a state and is enabled only while another state is false. Any other kind draws a
 * heading, a numbered list of a SettingsStep's items and an Open settings button. That button's
 * click is an ActionLauncher of kind 6, which tries the registered settings components and then
 * this app's details screen.
 */
package app.charger.ui;

import android.content.Context;

import app.fenvavo.ShareCardUi;
import app.settings.SettingsStep;

import java.util.Iterator;

/**
 * Composable content: a dialog button that clears a flag (kind 0), or a numbered list of settings steps with a
 * button that opens the settings (other kinds).
 */
public final class SettingsStepContent implements k3.e_2 {
    /** The discriminator for the functions this routes back to. */
    public final int kind;

    /** The state cleared by the button (kind 0) or the context used to open settings. */
    public final Object context;

    /** The state that enables the button (kind 0) or the settings steps to list. */
    public final Object state;

    /**
     * The second argument is stored as state and the third as context, so callers pass them in
     * that crossed order.
     */
    public SettingsStepContent(int i, Object obj, Object obj2) {
        this.kind = i;
        this.state = obj;
        this.context = obj2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                C.r_2 composer = (C.r_2) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.y()) {
                    // The button is enabled only while state holds false; once it turns true, the
                    // click is blocked.
                    boolean enabled = !((Boolean) ((C.f0_2) state).getValue()).booleanValue();
                    composer.U(5004770);
                    Object rememberedValue = composer.I();
                    C.f0_2 mutableState = (C.f0_2) context;
                    // No input is checked here, so the StateSetter built on the first pass, which
                    // writes false into context's state, is reused even if a different state is
                    // passed later.
                    if (rememberedValue == C.l_2.a) {
                        rememberedValue = new StateSetter(mutableState, 2);
                        composer.d0(rememberedValue);
                    }
                    k3.a_2 function0 = (k3.a_2) rememberedValue;
                    composer.q(false);
                    z.H_2.c(function0, null, enabled, null, null, null, DialogContents.cancelButton, composer, 805306374);
                } else {
                    composer.O();
                }
                return X2.p_2.a;
            default:
                C.r_2 composer2 = (C.r_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                Context context = (Context) this.context;
                SettingsStep settingsStep = (SettingsStep) state;
                if ((intValue2 & 3) != 2 || !composer2.y()) {
                    StringBuilder sb = new StringBuilder();
                    // For a title of Battery, the heading reads Step 2 · Battery settings.
                    sb.append("Step 2 \u00b7 ");
                    sb.append(settingsStep.title);
                    sb.append(" settings");
                    ShareCardUi.UpperCaseLabel(sb.toString(), composer2, 0);
                    composer2.U(-42352866);
                    Iterator it = settingsStep.items.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i2 = i + 1;
                        // i starts at 0 and only grows by one, so this throw needs more than
                        // Integer.MAX_VALUE items.
                        if (i < 0) {
                            Y2.n_2.c0();
                            throw null;
                        }
                        // Numbering starts at 1: items Wi-Fi and Data become 1. Wi-Fi and 2. Data,
                        // drawn in colorOnSurface.
                        ShareCardUi.SectionHeader(i2 + ". " + ((String) next), ColorTokens.colorOnSurface, composer2, 48, 0);
                        i = i2;
                    }
                    composer2.q(false);
                    composer2.U(5004770);
                    boolean changed = composer2.i(context);
                    Object rememberedValue2 = composer2.I();
                    if (changed || rememberedValue2 == C.l_2.a) {
                        rememberedValue2 = new ActionLauncher(context, 6);
                        composer2.d0(rememberedValue2);
                    }
                    k3.a_2 function02 = (k3.a_2) rememberedValue2;
                    composer2.q(false);
                    ShareCardUi.ActionButton("Open settings", function02, ButtonStyle.SECONDARY, false, null, composer2, 390, 24);
                } else {
                    composer2.O();
                }
                return X2.p_2.a;
        }
    }
}
