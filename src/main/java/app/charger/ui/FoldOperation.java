/*
 * Bundles four two-argument operations chosen by kind. Kinds 0 and 1 re-invoke a composable:
 * SelfTestInstruction or WaitingPlaceholder. Kind 2 appends an element to a comma-separated
 * string. Any other kind merges an element into a b3.h_2 value. Kinds 2 and up act as fold steps,
 * taking the accumulator first and the element second and returning the new accumulator.
 */
package app.charger.ui;

import app.charger.ChargerActions;
import app.schedule.Scheduler;

public final class FoldOperation implements k3.e_2 {
    public final int kind;

    /**
     * The byte argument only tells this constructor apart from the two-int one and is not read.
     */
    public FoldOperation(int kind, byte marker) {
        this.kind = kind;
    }

    public FoldOperation(int i, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                // reading the field initialises Placeholders
                K.e_2 content = Placeholders.content;
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final Object g(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0:
                ((Number) arg1).intValue();
                ChargerActions.SelfTestInstruction(C.b_2.u(1), (C.r_2) arg0);
                return X2.p_2.a;
            case 1:
                K.e_2 content = Placeholders.content;
                C.r_2 composer = (C.r_2) arg0;
                ((Number) arg1).intValue();
                Scheduler.WaitingPlaceholder(C.b_2.u(7), composer);
                return X2.p_2.a;
            case 2:
                String acc = (String) arg0;
                b3.f_2 item = (b3.f_2) arg1;
                l3.i_2.e(acc, "acc");
                l3.i_2.e(item, "element");
                // An empty accumulator yields the element's own text, so no separator leads the
                // result; folding a then b gives "a" and then "a, b".
                return acc.length() == 0 ? item.toString() : acc + ", " + item;
            default:
                b3.h_2 acc2 = (b3.h_2) arg0;
                b3.f_2 element = (b3.f_2) arg1;
                l3.i_2.e(acc2, "acc");
                l3.i_2.e(element, "element");
                b3.h_2 coroutineContextMinusKey = acc2.o(element.getKey());
                b3.i_2 emptyCoroutineContext = b3.i_2.d;
                // If removing the element's key from the accumulator leaves exactly b3.i_2.d, the
                // element alone becomes the result.
                if (coroutineContextMinusKey == emptyCoroutineContext) {
                    return element;
                }
                // keeps the interceptor as the outermost element of the combined context
                b3.d_2 key = b3.d_2.d;
                b3.e_2 continuationInterceptor = (b3.e_2) coroutineContextMinusKey.w(key);
                if (continuationInterceptor == null) {
                    return new b3.b_2(element, coroutineContextMinusKey);
                }
                // When an interceptor is found, its key is also removed. If nothing else is left,
                // the result is (interceptor, element); otherwise it is (interceptor, (element,
                // rest)).
                b3.h_2 coroutineContextMinusKey2 = coroutineContextMinusKey.o(key);
                return coroutineContextMinusKey2 == emptyCoroutineContext ? new b3.b_2(continuationInterceptor, element) : new b3.b_2(continuationInterceptor, new b3.b_2(element, coroutineContextMinusKey2));
        }
    }
}
