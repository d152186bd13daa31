package app.status;

import android.content.Context;

public final class SnapshotContinuation extends d3.c_2 {
    public Object result;
    public int label;
    public AppPrefs prefs;
    public final AreaStatusUpdater updater;
    public Context context;

    public SnapshotContinuation(AreaStatusUpdater updater, b3.c_2 completion) {
        super(completion);
        this.updater = updater;
    }

    /**
     * Saves the result and sets label's top bit. Then it calls refreshAreaStatus again with this object
     * and a null first argument.
     */
    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.updater.refreshAreaStatus(null, this);
    }
}
