package app.status;

import X2.p_2;

import android.os.CancellationSignal;

/**
 * kind 0 cancels the wrapped CancellationSignal whatever cause it gets. kind 1 copies a Boolean
 * into field c of target.
 */
public final class SignalHandler implements k3.c_2 {
    public final int kind;
    public Object target;

    public SignalHandler(CancellationSignal cancellationSignal) {
        this.kind = 0;

        target = cancellationSignal;
    }
    public SignalHandler() {
        this.kind = 1;
    }

    @Override
    public final Object h(Object value) {
        switch (kind) {
            case 0: {
                ((CancellationSignal)target).cancel();
                return p_2.a;
            }
            default: {
                boolean frames = (Boolean) value;
                h0.p_2 holder = (h0.p_2)target;
                // The no-argument constructor never sets target, so the write is skipped unless
                // target is assigned elsewhere.
                if (holder != null) {
                    holder.c = frames;
                }
                return p_2.a;
            }
        }
    }
}
