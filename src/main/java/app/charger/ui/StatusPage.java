package app.charger.ui;

import app.fenvavo.ShareCardUi;
import app.status.AppPrefs;
import com.fenvavo.app.sensor.SensorService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Status card: sensor state, self-test result, last charger event and upload confirmation. */
public final class StatusPage implements k3.e_2 {

    /**
     * pendingCount is fixed per instance, so a new count needs a new StatusPage.
     */
    public StatusPage(AppPrefs store, int pendingCount) {
        this.store = store;
        this.pendingCount = pendingCount;
    }

    public final AppPrefs store;
    public final int pendingCount;

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        C.r_2 composer = (C.r_2) composerObj;
        int changed = ((Number) changedObj).intValue();
        // When the low two bits of changed equal 2 and composer.y() is true, composer.O() runs and
        // nothing below is drawn.
        if ((changed & 3) == 2 && composer.y()) {
            composer.O();
        } else {
            ShareCardUi.UpperCaseLabel("Your sensor", composer, 6);
            // SensorService.isRunning is read during each draw, and both the label and the check
            // state come from that one value.
            ShareCardUi.CheckRow(SensorService.isRunning
                    ? "Listening for your charger" : "Sensor stopped", SensorService.isRunning, composer, 0);
            composer.U(1356252208);
            // The passed row appears only when self_test_passed is stored as true; a missing key
            // counts as false.
            if (store.prefs.getBoolean("self_test_passed", false)) {
                ShareCardUi.CheckRow("Plug-in test passed", true, composer, 54);
            }
            composer.q(false);
            String kind = store.prefs.getString("last_event_kind", null);
            long at = store.prefs.getLong("last_event_at", 0L);
            // A missing kind shows as "none", and a stored time of 0 shows as "never". Any other
            // time is formatted as "EEE HH:mm" in the default locale.
            String ev = (kind != null ? kind : "none") + " · " + (at == 0L ? "never"
                    : new SimpleDateFormat("EEE HH:mm", Locale.getDefault()).format(new Date(at)));
            ShareCardUi.Caption("Last charger event: " + ev, composer, 0);
            long ack = store.prefs.getLong("last_ack_at", 0L);
            String ak = ack == 0L ? "never"
                    : new SimpleDateFormat("EEE HH:mm", Locale.getDefault()).format(new Date(ack));
            // The waiting count is appended only when it is positive, so 0 or a negative count
            // adds nothing.
            if (pendingCount > 0) ak = ak + " · " + pendingCount + " waiting to send";
            ShareCardUi.Caption("Confirmed by FenvaVo: " + ak, composer, 0);
            String up = store.prefs.getString("last_upload_error", null);
            // The danger-coloured line appears only while last_upload_error holds a value.
            if (up != null) {
                z.S_2.b("Last send problem: " + up, null, ColorTokens.colorDanger, 0L, A0.l_2.g, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131034);
            }
        }
        return X2.p_2.a;
    }
}
