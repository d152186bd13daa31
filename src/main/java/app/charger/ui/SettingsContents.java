/*
 * Wraps two DialogContent instances under fixed keys. stopSensingBody wraps index 4, and
 * deleteDataBody wraps index 3.
 */
package app.charger.ui;

public abstract class SettingsContents {
    public static final K.e_2 stopSensingBody = new K.e_2(965153416, false, DialogContent.stopSensingNote);
    public static final K.e_2 deleteDataBody = new K.e_2(578617086, false, DialogContent.stopSensingDialog);
}
