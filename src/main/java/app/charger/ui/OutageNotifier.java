/*
 * Builds a shareable sentence about the power state of the user's area and hands it to
 * Sharing.shareText. When the snapshot is null, it does nothing.
 */
package app.charger.ui;

import android.content.Context;

import app.status.AreaSnapshot;
import app.status.AppPrefs;

public final class OutageNotifier implements k3.a_2 {
    public final AreaSnapshot $status;
    public final Context $context;
    public final long $now;
    public final AppPrefs $store;

    public OutageNotifier(AreaSnapshot area, Context context, long now, AppPrefs store) {
        this.$status = area;
        this.$context = context;
        this.$now = now;
        this.$store = store;
    }

    @Override
    public final Object b() {
        Number eta;
        AreaSnapshot area = this.$status;
        if (area != null) {
            String h3 = this.$store.prefs.getString("home_h3", null);
            long elapsedMs = this.$now - area.sinceMs;
            String durationPhrase = app.status.FormatKt.fmtDur(elapsedMs);
            // The duration runs from the snapshot's sinceMs to the stored now. For example, now
            // 5,400,000 with sinceMs 0 passes 5,400,000 ms, which is 90 minutes, to fmtDur.
            String headline = C.t_2.j(area.isGridOn() ? "Light dey for our area (on for " : "No light for our area (off for ", durationPhrase, ")");
            String text = "";
            // The expected return time is appended only when the state is GRID_OFF and etaMs is
            // set; otherwise text stays empty.
            if (area.etaMs != null && l3.i_2.a(area.state, "GRID_OFF") && (eta = area.etaMs) != null) {
                text = ". Usually back in about " + app.status.FormatKt.fmtDur(eta.longValue());
            }
            // The map link is built from the stored home_h3 value, which is null when that key was
            // never saved.
            String joined = headline + text + ". Live on FenvaVo: " + WebScreenKt.buildMapUrl(h3);
            app.share.Sharing.shareText(this.$context, joined, null);
        }
        return X2.p_2.a;
    }
}
