/*
 * Renders one setup step: an upper-case "Step 1" caption, then a check row showing whether battery
 * optimisation is already ignored. Only while it is not ignored, it also shows a secondary "Allow"
 * button. That button's click handler is an ActionLauncher built with code 5 from the stored
 * context.
 */
package app.charger.ui;

import android.content.Context;

import app.fenvavo.ShareCardUi;

public final class BatteryOptimisationStep implements k3.e_2 {
    public final Context $context;
    public final boolean $ignoreBattery;

    public BatteryOptimisationStep(Context context, boolean ignoreBattery) {
        this.$ignoreBattery = ignoreBattery;
        this.$context = context;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        C.r_2 composer = (C.r_2) obj;
        // Only the low two bits of the second argument are tested. The step is emitted unless they
        // equal 2 and composer.y() is true, in which case only composer.O() runs. For example, 2 &
        // 3 = 2 can take that branch, while 3 & 3 = 3 always renders.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.y()) {
            composer.O();
        } else {
            ShareCardUi.UpperCaseLabel("Step 1", composer, 6);
            boolean ignoring = this.$ignoreBattery;
            ShareCardUi.CheckRow("Allow FenvaVo to ignore battery optimisation", ignoring, composer, 6);
            if (!ignoring) {
                composer.U(5004770);
                Context context = this.$context;
                // the launcher is remembered and only rebuilt when the context changes
                boolean contextChanged = composer.i(context);
                Object remembered = composer.I();
                // A new launcher is also built when I() returns C.l_2.a; the new one is handed to
                // d0 so that the next call can read it back through I().
                if (contextChanged || remembered == C.l_2.a) {
                    remembered = new ActionLauncher(context, 5);
                    composer.d0(remembered);
                }
                k3.a_2 onAllow = (k3.a_2) remembered;
                composer.q(false);
                ShareCardUi.ActionButton("Allow", onAllow, ButtonStyle.SECONDARY, false, null, composer, 390, 24);
            }
        }
        return X2.p_2.a;
    }
}
