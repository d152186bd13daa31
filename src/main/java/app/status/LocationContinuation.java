package app.status;

import android.content.Context;
import android.location.LocationManager;

import java.util.Iterator;

public final class LocationContinuation extends d3.c_2 {
    public Object result;
    public int label;
    public long deadlineMs;
    public Iterator iterator;
    public final AreaStatusUpdater updater;
    public Context context;
    public LocationManager locationManager;

    public LocationContinuation(AreaStatusUpdater updater, b3.c_2 completion) {
        super(completion);
        this.updater = updater;
    }

    /**
     * Saves the result and sets label's top bit. Then it calls findLastLocation again with this
     * object, a null first argument and 0 for the long.
     */
    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.updater.findLastLocation(null, 0L, this);
    }
}
