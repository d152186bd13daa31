package app.charger.ui;

/**
 * Click actions that toggle a flag or write a fixed value into a state.
 */
public final class StateSetter implements k3.a_2 {
    /** The discriminator for the functions this routes back to. */
    public final int kind;

    /** The mutable state written by this entry. */
    public final C.f0_2 state;

    public StateSetter(C.f0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object b() {
        // Kinds 0 to 3 and the default write Booleans; kinds 4 to 9 write Screen values, so the
        // state must hold the type its kind expects.
        switch (this.kind) {
            case 0:
                // Kind 0 reads the current value first, so the state must already hold a non-null
                // Boolean or the cast and unboxing throw.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                break;
            case 1:
                this.state.setValue(Boolean.TRUE);
                break;
            case 2:
                this.state.setValue(Boolean.FALSE);
                break;
            case 3:
                this.state.setValue(Boolean.FALSE);
                break;
            case 4:
                this.state.setValue(Screen.HOME);
                break;
            case 5:
                this.state.setValue(Screen.BATTERY);
                break;
            case 6:
                this.state.setValue(Screen.SELF_TEST);
                break;
            case 7:
                this.state.setValue(Screen.STATUS);
                break;
            case 8:
                this.state.setValue(Screen.SELF_TEST);
                break;
            case 9:
                this.state.setValue(Screen.BATTERY);
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return X2.p_2.a;
    }
}
