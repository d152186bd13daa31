package app.charger.ui;

/**
 * Slide offset of a screen change: kind 0 brings the new screen in from the side the move goes to,
 * kind 1 sends the old one out to the other side. direction is 1 forward and -1 backward.
 */
public final class WaveOffset implements k3.c_2 {
    public final int direction;
    public final int kind;

    public WaveOffset(int direction, int kind) {
        this.direction = direction;
        this.kind = kind;
    }

    @Override
    public final Object h(Object fullSize) {
        int size = ((Number) fullSize).intValue();
        return Integer.valueOf(kind == 0 ? size * direction : -size * direction);
    }
}
