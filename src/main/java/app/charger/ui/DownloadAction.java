package app.charger.ui;

import android.content.Context;

/** Marks the action busy and launches its coroutine in the given scope. */
public final class DownloadAction implements k3.a_2 {
    /** State handed to the launched coroutine. */
    public final C.f0_2 downloading;

    /** State handed to the launched coroutine. */
    public final C.f0_2 failed;

    /** The context handed to the launched coroutine. */
    public final Context context;

    /** The callback handed to the launched coroutine. */
    public final k3.a_2 callback;

    /** The coroutine scope used to launch this entry. */
    public final u3.v_2 scope;

    /** Set to true when the action starts. */
    public final C.f0_2 viewModel;

    public DownloadAction(C.f0_2 mutableState, C.f0_2 mutableState2, C.f0_2 mutableState3, Context context, k3.a_2 function0, u3.v_2 coroutineScope) {
        // The first state argument goes to viewModel, the flag set true in b(); the second and
        // third go to downloading and failed.
        this.scope = coroutineScope;
        this.viewModel = mutableState;
        this.context = context;
        this.callback = function0;
        this.downloading = mutableState2;
        this.failed = mutableState3;
    }

    @Override
    public final Object b() {
        // The flag is set first, so it is already true when the coroutine object is created and
        // handed to u3.w_2.r.
        this.viewModel.setValue(Boolean.TRUE);
        u3.w_2.r(this.scope, null, 0, new DeleteDataTask(this.context, this.callback, this.viewModel, this.downloading, this.failed, null, 1), 3);
        return X2.p_2.a;
    }
}
