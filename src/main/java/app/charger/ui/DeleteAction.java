package app.charger.ui;

import android.content.Context;

/** Marks the action busy and launches its coroutine in the given scope. */
public final class DeleteAction implements k3.a_2 {
    /** State handed to the launched coroutine. */
    public final C.f0_2 failed;

    /** State handed to the launched coroutine. */
    public final C.f0_2 shown;

    /** The context handed to the launched coroutine. */
    public final Context context;

    /** The callback handed to the launched coroutine. */
    public final k3.a_2 callback;

    /** The coroutine scope used to launch this entry. */
    public final u3.v_2 scope;

    /** Set to true when the action starts. */
    public final C.f0_2 busy;

    public DeleteAction(C.f0_2 busy, C.f0_2 failed, C.f0_2 shown, Context context, k3.a_2 callback, u3.v_2 scope) {
        this.scope = scope;
        this.busy = busy;
        this.context = context;
        this.callback = callback;
        this.failed = failed;
        this.shown = shown;
    }

    @Override
    public final Object b() {
        // The flag is set first, so it is already true when the coroutine object is created and
        // handed to u3.w_2.r.
        this.busy.setValue(Boolean.TRUE);
        u3.w_2.r(this.scope, null, 0, new DeleteDataTask(this.context, this.callback, this.busy, this.failed, this.shown, null, 1), 3);
        return X2.p_2.a;
    }
}
