/*
 * Holds one week's figures as an immutable value. equals, hashCode and toString each cover all
 * five fields.
 */
package app.charger.ui;

import java.util.ArrayList;

/** Statistics for one week. */
public final class WeekStats {

    /**
     * uptimePct and bestHour may be null. days must not be null, because equals and hashCode call
     * it directly.
     */
    public WeekStats(Integer uptimePct, int outages, long longestMs, ArrayList<kotlin.Pair<String, Double>> days, Integer bestHour) {
        this.uptimePct = uptimePct;
        this.outages = outages;
        this.longestMs = longestMs;
        this.days = days;
        this.bestHour = bestHour;
    }

    public final Integer uptimePct;
    public final int outages;
    public final long longestMs;
    public final ArrayList<kotlin.Pair<String, Double>> days;
    public final Integer bestHour;

    @Override
    public final boolean equals(Object o) {
        // An identical reference skips every field comparison and returns true.
        if (this != o) {
            if (!(o instanceof WeekStats)) return false;
            WeekStats other = (WeekStats) o;
            if (!l3.i_2.a(uptimePct, other.uptimePct)) return false;
            if (outages != other.outages) return false;
            if (longestMs != other.longestMs) return false;
            // The days lists compare element by element, so the same pairs in a different order
            // are not equal.
            if (!days.equals(other.days)) return false;
            if (!l3.i_2.a(bestHour, other.bestHour)) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer pct = uptimePct;
        // Each field is folded in with multiplier 31, with null integers counting as 0, so equal
        // objects give equal hashes.
        int res = (pct != null ? pct.hashCode() : 0) * 31;
        res = C.t_2.d(C.t_2.c(outages, res, 31), 31, longestMs);
        res = (days.hashCode() + res) * 31;
        Integer hour = bestHour;
        return res + (hour != null ? hour.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "WeekStats(uptimePct=" + uptimePct + ", outages=" + outages + ", longestMs=" + longestMs + ", days=" + days + ", bestHour=" + bestHour + ')';
    }
}
