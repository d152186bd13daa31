package app.charger.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.common.AppStarter;
import app.settings.ComponentRegistry;
import app.share.Sharing;

import java.util.List;

/**
 * Click actions that open the legal pages, share the app link, or open system settings screens.
 */
public final class ActionLauncher implements k3.a_2 {
    /** The discriminator for the functions this routes back to. */
    public final int kind;

    /** The context used to open pages and start activities. */
    public final Context context;

    public ActionLauncher(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 2 both open /terms, and kinds 1 and 3 both open /privacy.
                AppStarter.openUrl(this.context, "/terms");
                return X2.p_2.a;
            case 1:
                AppStarter.openUrl(this.context, "/privacy");
                return X2.p_2.a;
            case 2:
                AppStarter.openUrl(this.context, "/terms");
                return X2.p_2.a;
            case 3:
                AppStarter.openUrl(this.context, "/privacy");
                return X2.p_2.a;
            case 4:
                Context context = this.context;
                String str = WebScreenKt.buildMapUrl(null);
                // Share the link without its query string.
                int indexOf$default = t3.d_2.N(str, "?", 0, 6);
                // -1 means no "?" was found, so the full URL is shared.
                if (indexOf$default != -1) {
                    str = str.substring(0, indexOf$default);
                    l3.i_2.d(str, "substring(...)");
                }
                Sharing.shareText(context, "Light dey or no light? I'm using LightCheck to see power on our street live, and it needs a few more phones near us to work. Check it here: ".concat(str), null);
                return X2.p_2.a;
            case 5:
                Context context2 = this.context;
                l3.i_2.e(context2, "context");
                Intent addFlags = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context2.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A missing or refusing settings screen is swallowed, so the click then does
                // nothing.
                try {
                    context2.startActivity(addFlags);
                } catch (Exception unused) {
                }
                return X2.p_2.a;
            default:
                Context context3 = this.context;
                l3.i_2.e(context3, "context");
                // Components are tried in list order and the first one that starts ends the
                // action; a failed start moves on to the next.
                List list = ComponentRegistry.instance().components;
                if (!list.isEmpty()) {
                    for (ComponentName componentName : (List<ComponentName>) list) {
                        Intent component = new Intent().setComponent(componentName);
                        l3.i_2.d(component, "setComponent(...)");
                        Intent addFlags2 = component.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context3.startActivity(addFlags2);
                            return X2.p_2.a;
                        } catch (Exception unused2) {
                        }
                    }
                }
                // Reached when the list is empty or every component failed to start; this app's
                // details screen is the last resort, and its failure is ignored too.
                Intent addFlags3 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context3.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context3.startActivity(addFlags3);
                    return X2.p_2.a;
                } catch (Exception unused3) {
                    return X2.p_2.a;
                }
        }
    }
}
