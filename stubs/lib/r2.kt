// Stand-in for the shrunk androidx.core view-tree helper (r2.b_2) that ShareCardUi.kt reaches.
package r2

import android.view.View
import android.view.ViewParent
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

object b_2 {
    /** The view's parent, or its view-tree disjoint parent when it has none (androidx.core.viewtree). */
    @JvmStatic
    fun v(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()
}
