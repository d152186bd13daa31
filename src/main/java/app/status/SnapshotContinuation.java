package app.status;

import android.content.Context;

public final class SnapshotContinuation extends d3.c_2 {
    public Object result;
    public int label;
    public AppPrefs prefs;
    public final AreaStatusUpdater tracker;
    public Context context;

    public SnapshotContinuation(AreaStatusUpdater media, b3.c_2 completion) {
        super(completion);
        this.tracker = media;
    }

    /**
     * Saves the result and sets label's top bit. Then it calls resetState again with this object
     * and a null first argument.
     */
    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.tracker.resetState(null, this);
        return outcome;
    }
}
