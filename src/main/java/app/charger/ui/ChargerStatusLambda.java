/*
 * Draws two check rows for a charger status, one per stored flag and each passed the constant 6,
 * unless the low two bits of the second argument equal 2 and composer.y() returns true.
 */
package app.charger.ui;

import app.fenvavo.ShareCardUi;

public final class ChargerStatusLambda implements k3.e_2 {
    public final boolean phoneHeard;
    public final boolean serverReceived;

    public ChargerStatusLambda(boolean phoneHeard, boolean serverReceived) {
        this.phoneHeard = phoneHeard;
        this.serverReceived = serverReceived;
    }

    @Override
    public final Object g(Object o, Object o1) {
        C.r_2 composer = (C.r_2) o;
        // Example: o1 = 2 with y() true takes the else branch, while o1 = 0 or 3 draws both rows.
        if ((((Number) o1).intValue() & 3) != 2 || !composer.y()) {
            ShareCardUi.CheckRow("Phone heard the charger", this.phoneHeard, composer, 6);
            ShareCardUi.CheckRow("Voltaro server received it", this.serverReceived, composer, 6);
        } else {
            composer.O();
        }
        return X2.p_2.a;
    }
}
