package app.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

// SharedPreferences wrapper: device id, home location, terms version and last upload error.
public final class AppPrefs {
    public final SharedPreferences prefs;

    public AppPrefs(Context context) {
        l3.i_2.e(context, "context");
        // The application context keeps these prefs from holding on to an Activity. All keys live
        // in the private file "lightdey".
        prefs = context.getApplicationContext().getSharedPreferences("lightdey", Context.MODE_PRIVATE);
    }

    // Generated on first run and persisted.
    public final String getDeviceId() {
        SharedPreferences sharedPreferences = prefs;
        String deviceId = sharedPreferences.getString("device_id", null);
        // apply() makes the new id readable from this SharedPreferences right away, so later calls
        // return the same id.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            l3.i_2.d(deviceId, "toString(...)");
            l3.i_2.d(sharedPreferences, "sp");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("device_id", deviceId);
            editor.apply();
        }
        return deviceId;
    }

    /**
     * Returns a value only when both home_lat and home_lng parse. home_lng is never read if the
     * latitude is missing or unparsable.
     */
    /** The stored home location: the same as getHomeLocation(). */
    public final X2.j_2 getStored() { return getHomeLocation(); }

    public final X2.j_2 getHomeLocation() {
        SharedPreferences sharedPreferences = prefs;
        final String latText = sharedPreferences.getString("home_lat", null);
        Double latitude = null;
        if (latText != null) {
            Double parsed;
            try {
                // Text that fails t3.j_2.H, or that parseDouble rejects, becomes null instead of
                // an exception.
                if (t3.j_2.H(latText)) {
                    parsed = Double.parseDouble(latText);
                } else {
                    parsed = null;
                }
            } catch (NumberFormatException _) {
                parsed = null;
            }
            latitude = parsed;
        }
        if (latitude != null) {
            final String lngText = sharedPreferences.getString("home_lng", null);
            Double longitude = null;
            if (lngText != null) {
                Double parsed;
                try {
                    if (t3.j_2.H(lngText)) {
                        parsed = Double.parseDouble(lngText);
                    } else {
                        parsed = null;
                    }
                } catch (NumberFormatException _) {
                    parsed = null;
                }
                longitude = parsed;
            }
            if (longitude != null) {
                return new X2.j_2(latitude, longitude);
            }
        }
        return null;
    }

    public final void setLastUploadError(String error) {
        SharedPreferences sharedPreferences = prefs;
        l3.i_2.d(sharedPreferences, "sp");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Putting a null string removes the key instead of storing a value.
        editor.putString("last_upload_error", error);
        editor.apply();
    }

    /** How the device is named to the server: maker and model. */
    public final String getDeviceLabel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public final String getTermsVersion() {
        // Returns null when no terms version has been stored.
        return prefs.getString("terms_version", null);
    }
}
