// Stand-in for the shrunk androidx.core view-tree helper (r2.b_2) that ShareCardUi.kt reaches.
package r2

import android.view.View
import android.view.ViewParent
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

object b_2 {
    /** The view's parent, or its view-tree disjoint parent when it has none (androidx.core.viewtree). */
    @JvmStatic
    fun v(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()

    /** DialogContent index 3: shows SettingsContents.stopSensingBody, the content its caller reads; this app's own composable body, called from Java as (changed, composer). */
    @JvmStatic fun a(changed: Int, composer: C.r_2): Unit = app.charger.ui.javaComposable(composer, changed, 0x5709, app.charger.ui.restarter { c, ch -> a(ch, c) }) {
        app.charger.ui.SettingsContents.stopSensingBody.invoke(androidx.compose.runtime.currentComposer, 0)
    }
}
