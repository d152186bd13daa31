package app.status;

/**
 * One row of the events table, with id as the row key and the kind and ts pair unique.
 */
public final class QueuedEvent {
    public final long id;
    public final String kind;
    public final long ts;

    /**
     * Argument order is (id, ts, kind), not the field order. Swapping id and ts still compiles
     * because both are long.
     */
    public QueuedEvent(long id, long ts, String kind) {
        this.id = id;
        this.kind = kind;
        this.ts = ts;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QueuedEvent)) return false;

        QueuedEvent event = (QueuedEvent) o;

        if (id != event.id) return false;
        if (!l3.i_2.a(this.kind, event.kind)) return false;
        return ts == event.ts;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(id);
        // kind must be non-null for hashing.
        int hc = kind.hashCode();
        result = 31 * result + hc;
        result = 31 * result + Long.hashCode(ts);
        return result;
    }

    @Override
    public final String toString() {
        return "QueuedEvent(id=" + id + ", kind=" + kind + ", ts=" + ts + ")";
    }
}
