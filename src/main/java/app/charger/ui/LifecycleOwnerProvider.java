package app.charger.ui;

/**
 * Merged factory lambdas: kinds 0 and 1 create a state holding false; any other kind is the missing
 * LocalLifecycleOwner default and throws.
 */
public final class LifecycleOwnerProvider implements k3.a_2 {
    /** The discriminator for the functions this routes back to. */
    public final int kind;

    public LifecycleOwnerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b() {
        // Kinds 0 and 1 behave identically and build a new value on every call; every other kind
        // throws instead of returning.
        switch (this.kind) {
            case 0:
                return C.b_2.o(Boolean.FALSE);
            case 1:
                return C.b_2.o(Boolean.FALSE);
            default:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
        }
    }
}
