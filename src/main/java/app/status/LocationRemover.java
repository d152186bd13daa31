package app.status;

import X2.p_2;

import android.location.LocationManager;

public final class LocationRemover implements k3.c_2 {
    public final LocationManager locationManager;
    public final LocationUpdateListener listener;

    public LocationRemover(LocationManager locationManager, LocationUpdateListener listener) {
        this.locationManager = locationManager;
        this.listener = listener;
    }

    @Override
    public final Object h(Object value) {
        // Runs for any cause, including null, and always unregisters the listener so no further
        // updates reach it.
        locationManager.removeUpdates(listener);
        return p_2.a;
    }
}
