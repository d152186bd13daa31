package receivers;

import android.content.Context;

/** Below API 33: the app's own signature permission keeps a dynamic receiver private. */
public final class ReceiverPermissions {
    public static String permissionFor(Context context) {
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
