/*
 * Exposes a share method to JavaScript in a WebView. Each call opens the system chooser for a
 * plain-text ACTION_SEND carrying the given text.
 */
package app.charger.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

public final class ShareBridge {
    public final Context context;

    public ShareBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final void share(String text) {
        l3.i_2.e(text, "text");
        Intent sendIntent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        l3.i_2.d(sendIntent, "putExtra(...)");
        Intent chooser = Intent.createChooser(sendIntent, null);
        // NEW_TASK lets the chooser start from a context that is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(chooser);
    }
}
