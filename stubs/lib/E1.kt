// Stand-in for the shrunk work-manager network-request wrapper, component switch and translation helper (E1.*).
package E1

import android.content.Context
import androidx.work.impl.utils.PackageManagerHelper
import android.net.NetworkRequest
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse

/** API 31 helper for view translation responses. */
object h_2 {
    /** The translated text value of [response] ("android:text"), or null when it has none. */
    @JvmStatic
    fun g(response: ViewTranslationResponse): TranslationResponseValue? =
        if (response.keys.contains("android:text")) response.getValue("android:text") else null
}

/** Wraps a NetworkRequest ([a]); [b] is the tag its warnings are logged under. */
class i_2(@JvmField val a: NetworkRequest?) {
    companion object {
        @JvmField val b: String = "WM-NetworkRequestCompat"
    }
}

object j_2 {
    /** Enables or disables a manifest component (work-manager's PackageManagerHelper). */
    @JvmStatic fun a(context: Context, component: Class<*>, enabled: Boolean) =
        PackageManagerHelper.setComponentEnabled(context, component, enabled)
}
