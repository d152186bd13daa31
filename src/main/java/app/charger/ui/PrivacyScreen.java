/*
 * Renders one of two composable blocks, chosen by which constructor was used: kind 0 draws the
 * delete button, and kind 1 draws the privacy and legal section. That section shows the terms
 * date, policy links, data download and install reference. Both kinds read downloading and failed,
 * the same states their click actions write, so starting a request relabels and disables its
 * button at once. Each click action is built only when a composer.i or composer.g check reports
 * true or composer.I() returns C.l_2.a, and is then passed to composer.d0. Otherwise the value
 * composer.I() returned is used.
 */
package app.charger.ui;

import android.content.Context;

import app.common.AppStarter;
import app.fenvavo.ShareCardUi;
import app.status.AppPrefs;

import java.text.DateFormat;
import java.util.Date;

/**
 * Content of the delete button (kind 0) and of the privacy and legal section (kind 1).
 */
public final class PrivacyScreen implements k3.e_2 {
    /** The discriminator for the functions this routes back to. */
    public final int kind;

    /** The context used to open pages and start the requests. */
    public final Context context;

    /** The callback invoked by this entry. */
    public final k3.a_2 callback;

    /** The coroutine scope used to launch this entry. */
    public final u3.v_2 scope;

    /** Whether a data download or deletion is in flight. */
    public final C.f0_2 downloading;

    /** Whether the last request failed. */
    public final C.f0_2 failed;

    /** A further state (kind 0) or the app preferences (kind 1). */
    public final Object dialogOrPrefs;

    /**
     * Kind 0 keeps its third state in dialogOrPrefs; the delete button hands it to DeleteAction.
     */
    public PrivacyScreen(C.f0_2 mutableState, C.f0_2 mutableState2, C.f0_2 mutableState3, Context context, k3.a_2 function0, u3.v_2 coroutineScope) {
        kind = 0;
        this.scope = coroutineScope;
        this.context = context;
        this.callback = function0;
        this.downloading = mutableState;
        this.failed = mutableState2;
        this.dialogOrPrefs = mutableState3;
    }

    /**
     * Kind 1 keeps the preferences in dialogOrPrefs, and the privacy section casts it back to
     * AppPrefs.
     */
    public PrivacyScreen(C.f0_2 mutableState, C.f0_2 mutableState2, AppPrefs appPrefs, Context context, k3.a_2 function0, u3.v_2 coroutineScope) {
        // The two constructors differ only in the third parameter's type, and that type alone
        // decides the kind.
        kind = 1;
        this.dialogOrPrefs = appPrefs;
        this.context = context;
        this.scope = coroutineScope;
        this.callback = function0;
        this.downloading = mutableState;
        this.failed = mutableState2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // kind is fixed by the constructor, so each branch's cast of dialogOrPrefs matches what
        // was stored there: a C.f0_2 for kind 0 and AppPrefs for kind 1.
        switch (kind) {
            case 0:
                C.r_2 composer = (C.r_2) obj;
                int intValue = ((Number) obj2).intValue();
                // With flags 3, (3 & 3) is 3 and the button is drawn without asking composer.y().
                // With flags 2, the body runs only if composer.y() returns false; otherwise
                // composer.O() is called.
                if ((intValue & 3) != 2 || !composer.y()) {
                    boolean enabled = !((Boolean) downloading.getValue()).booleanValue();
                    composer.U(-1224400529);
                    // The non-short-circuit | runs all three checks on every pass instead of
                    // stopping at the first true one.
                    boolean changed = composer.i(scope) | composer.i(context) | composer.g(callback);
                    C.f0_2 dialogShown = (C.f0_2) dialogOrPrefs;
                    Object rememberedValue = composer.I();
                    if (changed || rememberedValue == C.l_2.a) {
                        // This screen's downloading state is DeleteAction's busy flag, which its b()
                        // sets true and which enabled reads.
                        rememberedValue = new DeleteAction(downloading, failed, dialogShown, context, callback, scope);
                        composer.d0(rememberedValue);
                    }
                    k3.a_2 onDelete = (k3.a_2) rememberedValue;
                    composer.q(false);
                    // DeleteButtonContent reads the same downloading state, so the label reads
                    // Deleting… while the button is disabled.
                    z.H_2.c(onDelete, null, enabled, null, null, null, K.k_2.d(346300698, new DeleteButtonContent(downloading), composer), composer, 805306368);
                } else {
                    composer.O();
                }
                return X2.p_2.a;
            default:
                C.r_2 composer2 = (C.r_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                AppPrefs appPrefs = (AppPrefs) dialogOrPrefs;
                if ((intValue2 & 3) != 2 || !composer2.y()) {
                    ShareCardUi.UpperCaseLabel("Privacy & legal", composer2, 6);
                    // A missing key yields 0, so the agreement caption is skipped when no
                    // acceptance time was stored; any stored value above 0 shows it.
                    long acceptedAt = appPrefs.prefs.getLong("terms_accepted_at", 0L);
                    composer2.U(1787990076);
                    if (acceptedAt > 0) {
                        // The date in the default locale; Date reads the stored value as epoch
                        // milliseconds.
                        String dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(acceptedAt));
                        StringBuilder sb = new StringBuilder();
                        sb.append("You agreed to the terms (version ");
                        sb.append(appPrefs.getTermsVersion());
                        sb.append(") on ");
                        sb.append(dateString);
                        sb.append(".");
                        ShareCardUi.Caption(sb.toString(), composer2, 0);
                    }
                    composer2.q(false);
                    composer2.U(5004770);
                    Context context3 = context;
                    boolean changedInstance = composer2.i(context3);
                    Object rememberedValue2 = composer2.I();
                    // Kind 2 opens "/terms" and kind 3 opens "/privacy". Each is rebuilt only when
                    // composer.i reports a change for the context or composer.I() returns C.l_2.a.
                    if (changedInstance || rememberedValue2 == C.l_2.a) {
                        rememberedValue2 = new ActionLauncher(context3, 2);
                        composer2.d0(rememberedValue2);
                    }
                    k3.a_2 openTerms = (k3.a_2) rememberedValue2;
                    composer2.q(false);
                    ButtonStyle buttonStyle = ButtonStyle.GHOST;
                    ShareCardUi.ActionButton("Terms of Use", openTerms, buttonStyle, false, null, composer2, 390, 24);
                    composer2.U(5004770);
                    boolean changedInstance2 = composer2.i(context3);
                    Object rememberedValue3 = composer2.I();
                    if (changedInstance2 || rememberedValue3 == C.l_2.a) {
                        rememberedValue3 = new ActionLauncher(context3, 3);
                        composer2.d0(rememberedValue3);
                    }
                    k3.a_2 openPrivacy = (k3.a_2) rememberedValue3;
                    composer2.q(false);
                    ShareCardUi.ActionButton("Privacy Policy", openPrivacy, buttonStyle, false, null, composer2, 390, 24);
                    // The label and the enabled flag both come from downloading. After
                    // DownloadDataAction sets it true, the button shows Preparing your data… and
                    // cannot be pressed again until that state turns false.
                    String downloadLabel = ((Boolean) downloading.getValue()).booleanValue() ? "Preparing your data\u2026" : "Download my data";
                    boolean downloadEnabled = !((Boolean) downloading.getValue()).booleanValue();
                    composer2.U(-1224400529);
                    // These three inputs are the ones DownloadDataAction captures besides the two
                    // states, so a change in scope, preferences or context rebuilds it.
                    boolean changed2 = composer2.i(this.scope) | composer2.i(appPrefs) | composer2.i(context3);
                    Object rememberedValue4 = composer2.I();
                    if (changed2 || rememberedValue4 == C.l_2.a) {
                        rememberedValue4 = new DownloadDataAction(this.scope, this.downloading, this.failed, this.context, appPrefs);
                        composer2.d0(rememberedValue4);
                    }
                    k3.a_2 downloadData = (k3.a_2) rememberedValue4;
                    composer2.q(false);
                    ShareCardUi.ActionButton(downloadLabel, downloadData, ButtonStyle.SECONDARY, downloadEnabled, null, composer2, 384, 16);
                    composer2.U(1788042036);
                    // DownloadDataAction clears failed when clicked, so a retry hides this message
                    // right away.
                    if (((Boolean) failed.getValue()).booleanValue()) {
                        z.S_2.b("Could not reach LightCheck. Check your data and try again.", null, ColorTokens.colorDanger, a.a_2.z(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 3462, 0, 131058);
                    }
                    composer2.q(false);
                    // In this branch, callback is used only as the argument to
                    // AppStarter.DeleteDataButton.
                    AppStarter.DeleteDataButton(callback, composer2, 0);
                    ShareCardUi.Caption("Install reference (quote it if you email us): ".concat(t3.d_2.S(appPrefs.getDeviceId(), 8)), composer2, 0);
                } else {
                    composer2.O();
                }
                return X2.p_2.a;
        }
    }
}
