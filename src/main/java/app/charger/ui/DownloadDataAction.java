package app.charger.ui;

import android.content.Context;

import app.status.AppPrefs;
import app.fenvavo.worker.TaskContinuation;

/** Marks the data download busy, clears the error flag and launches its coroutine. */
public final class DownloadDataAction implements k3.a_2 {
    /** The coroutine scope used to launch this entry. */
    public final u3.v_2 scope;

    /** Whether a data download or deletion is in flight. */
    public final C.f0_2 downloading;

    /** Whether the last data download errored. */
    public final C.f0_2 failed;

    /** The context handed to the launched coroutine. */
    public final Context context;

    /** The app preferences handed to the launched coroutine. */
    public final AppPrefs prefs;

    public DownloadDataAction(u3.v_2 scope, C.f0_2 downloading, C.f0_2 failed, Context context, AppPrefs prefs) {
        this.scope = scope;
        this.downloading = downloading;
        this.failed = failed;
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public final Object b() {
        // Both flags are written before the launch, so a failure from the previous attempt is
        // cleared and downloading is already true when the continuation is created.
        this.downloading.setValue(Boolean.TRUE);
        this.failed.setValue(Boolean.FALSE);
        u3.w_2.r(this.scope, null, 0, new TaskContinuation(this.context, this.prefs, this.downloading, this.failed, null), 3);
        return X2.p_2.a;
    }
}
