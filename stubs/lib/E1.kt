// Stand-in for the shrunk work-manager network-request wrapper and translation helper (E1.*) that ShareCardUi.kt reaches.
package E1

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
