/*
 * Gives several dialogs their bodies from a single class, choosing the content by the index fixed
 * at construction. Index 0 is the delete title, 1 the three terms notes, 2 the delete warning in
 * the error colour, 3 calls r2.b_2.a, and anything else shows Notes.StopSensingNote. The five
 * static instances cover indexes 0 to 4, and DialogContents and SettingsContents wrap them. Every
 * branch applies the same check on changed before it draws.
 */
package app.charger.ui;

public final class DialogContent implements k3.e_2 {

    public DialogContent(int index) {
        this.index = index;
    }

    public final int index;

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        C.r_2 composer = (C.r_2) composerObj;
        int changed = ((Number) changedObj).intValue();
        // The index never changes after construction, so each instance always renders the same
        // branch.
        switch (index) {
            case 0:
                // In every case, when the low two bits of changed equal 2 and composer.y() is
                // true, composer.O() runs in place of the content.
                if ((changed & 3) == 2 && composer.y()) {
                    composer.O();
                } else {
                    z.S_2.b("Delete my data?", null, ColorTokens.colorOnSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066);
                }
                break;
            case 1:
                if ((changed & 3) == 2 && composer.y()) {
                    composer.O();
                } else {
                    // The three notes are emitted in this fixed order, each with the same flag
                    // value 6.
                    Notes.TermsNote("FenvaVo shows estimates from phones charging. It is not from NEPA or your DisCo, and it can be wrong, late or missing.", composer, 6);
                    Notes.TermsNote("Never touch wiring because FenvaVo says there is no light. Always treat sockets as live.", composer, 6);
                    Notes.TermsNote("We keep your home area and charger times, never your name or live location. Download or delete your data any time.", composer, 6);
                }
                break;
            case 2:
                if ((changed & 3) == 2 && composer.y()) {
                    composer.O();
                } else {
                    // This text uses colorError and flag 384, where the title uses colorOnSurface
                    // and flag 390.
                    z.S_2.b(
                            "FenvaVo will delete this phone's install ID, home area and every charger event it sent, and stop sensing. "
                                + "Not affected: alerts on Telegram or WhatsApp (send STOP to those bots) and combined statistics that cannot identify you. This cannot be undone.",
                            null, ColorTokens.colorError, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                }
                break;
            case 3:
                if ((changed & 3) == 2 && composer.y()) {
                    composer.O();
                } else {
                    K.e_2 content = SettingsContents.stopSensingBody;
                    r2.b_2.a(6, composer);
                }
                break;
            // Covers stopSensingNote (index 4) and any index outside 0–3.
            default:
                if ((changed & 3) == 2 && composer.y()) {
                    composer.O();
                } else {
                    Notes.StopSensingNote(composer, 0);
                }
                break;
        }

        return X2.p_2.a;
    }

    /**
     * Each instance below is built with the index its branch expects; a new instance built with
     * any index above 3 falls into the default branch.
     */
    public static final DialogContent titleDialog = new DialogContent(0);

    public static final DialogContent notesDialog = new DialogContent(1);

    public static final DialogContent warningDialog = new DialogContent(2);

    public static final DialogContent stopSensingDialog = new DialogContent(3);

    public static final DialogContent stopSensingNote = new DialogContent(4);
}
