package app.status;

import u3.g_2;
import u3.i0_2;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationUpdateListener implements LocationListener {
    public final LocationManager locationManager;
    public final g_2 continuation;

    public LocationUpdateListener(LocationManager locationManager, g_2 continuation) {
        this.locationManager = locationManager;
        this.continuation = continuation;
    }

    @Override
    public final void onLocationChanged(Location location) {
        l3.i_2.e(location, "location");
        // Unregisters on the first fix, so at most one location is handled per registration.
        locationManager.removeUpdates(this);
        // The location is forwarded only while g_2.j.get(continuation) is an i0_2; otherwise the fix is
        // dropped.
        if (g_2.j.get(continuation) instanceof i0_2) {
            continuation.m(location);
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
