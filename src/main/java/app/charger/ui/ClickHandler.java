package app.charger.ui;

import android.Manifest;
import android.os.Build;

/**
 * Click actions: clear a flag once another one is off, open the terms screen, or ask for the notification
 * permission (running the fallback callback below API 33).
 */
public final class ClickHandler implements k3.a_2 {
    /** The discriminator for the functions this routes back to. */
    public final int kind;

    /** First captured value. */
    public final Object first;

    /** Second captured value. */
    public final Object second;

    public ClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                C.f0_2 firstState = (C.f0_2) this.first;
                C.f0_2 secondState = (C.f0_2) this.second;
                // The second state is cleared only while the first is false; when the first is
                // true, nothing changes.
                if (!((Boolean) firstState.getValue()).booleanValue()) {
                    secondState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            case 1:
                C.f0_2 homeState = (C.f0_2) this.first;
                C.f0_2 screenState = (C.f0_2) this.second;
                // The first state is set to null before the screen switches to TERMS.
                homeState.setValue(null);
                screenState.setValue(Screen.TERMS);
                break;
            default:
                d.g_2 permissionRequester = (d.g_2) this.first;
                k3.a_2 fallback = (k3.a_2) this.second;
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older releases
                // skip the request and run the fallback directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionRequester.A(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    fallback.b();
                }
                break;
        }
        return X2.p_2.a;
    }
}
