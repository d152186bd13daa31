package app.status;

/**
 * Immutable reading of an area's status. Equality compares all four fields, so the same state
 * fetched at two different fetchedAt values counts as different.
 */
public final class AreaSnapshot {
    public final String state;
    public final long sinceMs;
    public final Long etaMs;
    public final long fetchedAt;

    public AreaSnapshot(String state, long sinceMs, Long etaMs, long fetchedAt) {
        this.state = state;
        this.sinceMs = sinceMs;
        this.etaMs = etaMs;
        this.fetchedAt = fetchedAt;
    }

    public final boolean isGridOn() {
        return l3.i_2.a(this.state, "GRID_ON");
    }

    // True for either GRID_ON or GRID_OFF.
    public final boolean isKnown() {
        return isGridOn() || l3.i_2.a(this.state, "GRID_OFF");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AreaSnapshot)) return false;

        AreaSnapshot that = (AreaSnapshot) o;

        if (!l3.i_2.a(this.state, that.state)) return false;
        if (sinceMs != that.sinceMs) return false;
        if (!l3.i_2.a(this.etaMs, that.etaMs)) return false;
        return fetchedAt == that.fetchedAt;
    }

    @Override
    public final int hashCode() {
        // state must be non-null here. etaMs may be null and then adds 0 to the hash.
        int result = state.hashCode();
        result = 31 * result + Long.hashCode(sinceMs);
        result = 31 * result + (etaMs != null ? etaMs.hashCode() : 0);
        result = 31 * result + Long.hashCode(fetchedAt);
        return result;
    }

    @Override
    public final String toString() {
        return "AreaSnapshot(state=" + state + ", sinceMs=" + sinceMs + ", etaMs=" + etaMs + ", fetchedAt=" + fetchedAt + ')';
    }
}
