package app.charger.ui;

public abstract class DialogContents {
    /**
     * Each wrapper renders the index of the instance it holds: termsNotes shows index 1,
     * deleteTitle index 0, and deleteWarning index 2.
     */
    public static final K.e_2 termsNotes = new K.e_2(572397364, false, DialogContent.notesDialog);
    public static final K.e_2 cancelButton = new K.e_2(-1520407976, false, CancelButtonContent.INSTANCE);
    public static final K.e_2 deleteTitle = new K.e_2(1522894067, false, DialogContent.titleDialog);
    public static final K.e_2 deleteWarning = new K.e_2(589539730, false, DialogContent.warningDialog);
}
