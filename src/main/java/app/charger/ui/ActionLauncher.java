/*
 * Runs the click action chosen by kind each time b() is called. Kinds 0 and 2 both hand "/terms"
 * to AppStarter.openUrl, and kinds 1 and 3 both hand it "/privacy". Kind 4 shares a message built
 * from WebScreenKt.buildMapUrl. Kind 5 asks the system to exempt this package from battery
 * optimizations. Any other kind tries the registered settings components and then this app's
 * details screen.
 */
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

    public ActionLauncher(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object b() {
        // Every branch returns X2.p_2.a, even when starting an activity throws, so a caller cannot
        // tell from the result whether a page opened.
        switch (this.kind) {
            case 0:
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
                String url = WebScreenKt.buildMapUrl(null);
                // Share the link without its query string.
                int queryStart = t3.d_2.N(url, "?", 0, 6);
                // A result of -1 means no "?" was found and the whole URL is shared; otherwise
                // only the characters before that index go into the message.
                if (queryStart != -1) {
                    url = url.substring(0, queryStart);
                    l3.i_2.d(url, "substring(...)");
                }
                Sharing.shareText(this.context, "Light dey or no light? I'm using LightCheck to see power on our street live, and it needs a few more phones near us to work. Check it here: ".concat(url), null);
                return X2.p_2.a;
            case 5:
                l3.i_2.e(this.context, "context");
                // The package: URI names this app as the one to exempt, and FLAG_ACTIVITY_NEW_TASK
                // lets the start work from a context that is not an activity.
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + this.context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    this.context.startActivity(intent);
                } catch (Exception unused) {
                }
                return X2.p_2.a;
            default:
                l3.i_2.e(this.context, "context");
                List<ComponentName> list = ComponentRegistry.instance().components;
                if (!list.isEmpty()) {
                    // Components are tried in registry order. The first one whose start does not
                    // throw ends the action, and one that throws passes control to the next.
                    for (ComponentName componentName : list) {
                        Intent component = new Intent().setComponent(componentName);
                        l3.i_2.d(component, "setComponent(...)");
                        Intent componentIntent = component.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            this.context.startActivity(componentIntent);
                            return X2.p_2.a;
                        } catch (Exception unused2) {
                        }
                    }
                }
                // Reached when the registry list is empty or every component threw. This app's
                // details screen is the last resort, and an exception from it is also dropped.
                Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + this.context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    this.context.startActivity(detailsIntent);
                    return X2.p_2.a;
                } catch (Exception unused3) {
                    return X2.p_2.a;
                }
        }
    }
}
