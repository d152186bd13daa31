package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.fenvavo.app.ui.MainActivity;

import l3.i_2;

/**
 * Calls into framework APIs that were added in Android 13 (API 33).
 */
public abstract class BackCompat {

    /** The predictive-back dispatcher for the activity window. */
    public static OnBackInvokedDispatcher getBackDispatcher(MainActivity activity) {
        // Requires API 33 or later, like every method in this class; callers must check the SDK
        // level before calling in.
        OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
        i_2.d(dispatcher, "activity.getOnBackInvokedDispatcher()");
        return dispatcher;
    }

    /** Registers a back callback with the supplied dispatcher. */
    public static void registerBackCallback(Object dispatcher, Object callback) {
        // Parameters are Object so callers never name the API 33 types; an argument of any other
        // type fails at the cast below with ClassCastException.
        i_2.e(dispatcher, "dispatcher");
        i_2.e(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                (OnBackInvokedCallback) callback
        );
    }

    /** Removes a previously registered back callback. */
    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        i_2.e(dispatcher, "dispatcher");
        i_2.e(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(
                (OnBackInvokedCallback) callback
        );
    }

    /** Typed Parcelable retrieval from a bundle. */
    public static Object getParcelableArg(Bundle bundle, String key) {
        // Returns null when the key is absent or holds a value that is not an f.a_2.
        return bundle.getParcelable(key, f.a_2.class);
    }

    /** The unique id of the accessibility node. */
    public static String getUniqueId(AccessibilityNodeInfo info) {
        return info.getUniqueId();
    }

    /** Whether the accessibility node's text supports selection. */
    public static boolean isTextSelectable(AccessibilityNodeInfo info) {
        return info.isTextSelectable();
    }
}
