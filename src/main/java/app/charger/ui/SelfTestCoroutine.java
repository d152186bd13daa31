/*
 * Runs one of two small suspend bodies chosen by kind: kind 0 sets the "self_test_passed"
 * preference when enabled is true, and kind 1 passes enabled and a Context to E1.j_2.a along with
 * RescheduleReceiver. Each call goes through g, then l, which builds a fresh instance bound to the
 * continuation, then o on that copy with the unit value. Kind 1 takes its flag from g's first
 * argument, while kind 0 keeps the flag given to its constructor.
 */
package app.charger.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import app.status.AppPrefs;
import b3.c_2;
import d3.i_2;

public final class SelfTestCoroutine extends i_2 implements k3.e_2 {
    public final int kind;
    public final Object value;
    /**
     * Not final because l sets it on kind 1 copies after construction.
     */
    public boolean enabled;

    public SelfTestCoroutine(Context context, c_2 continuation) {
        this.kind = 1;
        this.value = context;
        super(2, continuation);
    }

    public SelfTestCoroutine(boolean enabled, AppPrefs appPrefs, c_2 continuation) {
        this.kind = 0;
        this.enabled = enabled;
        this.value = appPrefs;
        super(2, continuation);
    }

    @Override
    public final Object g(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                u3.v_2 scope = (u3.v_2) o;
                // The scope is passed to l, but kind 0 ignores it there.
                SelfTestCoroutine coroutine = (SelfTestCoroutine) l((c_2) o1, scope);
                X2.p_2 unit = X2.p_2.a;
                coroutine.o(unit);
                return unit;
            }
            default: {
                // A null Boolean throws at booleanValue, before any copy is made.
                Boolean bool = (Boolean) o;
                bool.booleanValue();
                SelfTestCoroutine coroutine = (SelfTestCoroutine) l((c_2) o1, bool);
                X2.p_2 unit = X2.p_2.a;
                coroutine.o(unit);
                return unit;
            }
        }
    }

    @Override
    public final c_2 l(c_2 continuation, Object o) {
        switch (this.kind) {
            case 0:
                return new SelfTestCoroutine(this.enabled, (AppPrefs) this.value, continuation);
            default: {
                SelfTestCoroutine coroutine = new SelfTestCoroutine((Context) this.value, continuation);
                // Unboxing here means a null flag throws.
                coroutine.enabled = (Boolean) o;
                return coroutine;
            }
        }
    }

    // Kind 0 records a passed self test; kind 1 toggles the reschedule receiver
    @Override
    public final Object o(Object o) {
        X2.p_2 unit = X2.p_2.a;
        Object value = this.value;
        switch (kind) {
            case 0:
                f2.a_2.U(o);
                // When enabled is false nothing is written, so false is never stored and an
                // earlier true stays in place.
                if (this.enabled) {
                    SharedPreferences prefs = ((AppPrefs) value).prefs;
                    l3.i_2.d(prefs, "sp");
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("self_test_passed", true);
                    // apply writes to disk asynchronously, so the value may be persisted after
                    // this returns.
                    editor.apply();
                }
                return unit;
            default: {
                f2.a_2.U(o);
                E1.j_2.a((Context) value, RescheduleReceiver.class, this.enabled);
                return unit;
            }
        }
    }
}
