package app.status;

import u3.g_2;

import android.location.Location;

import java.util.function.Consumer;

public final class LocationConsumer implements Consumer {
    public final g_2 continuation;

    public LocationConsumer(g_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void accept(Object value) {
        // A non-Location value throws ClassCastException. null is passed on to continuation.m.
        Location location = (Location) value;
        continuation.m(location);
    }
}
