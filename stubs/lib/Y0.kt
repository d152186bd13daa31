// Stand-in for the shrunk androidx.core accessibility node info (Y0.f_2) that ShareCardUi.kt reaches.
package Y0

import android.view.accessibility.AccessibilityNodeInfo

/** Node info wrapper: [a] is the platform AccessibilityNodeInfo it writes to. */
class f_2(@JvmField val a: AccessibilityNodeInfo)
