// Stand-in for the shrunk Compose foundation-layout modifiers (androidx.compose.foundation.layout.a_2): padding, fillMaxSize.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /** Modifier.fillMaxSize() */
    @JvmField val b: O.m_2 = O.m_2.of(Modifier.fillMaxSize())

    /** padding(all) in dp */
    @JvmStatic fun i(modifier: O.m_2, all: Float): O.m_2 = O.m_2.of(modifier.padding(all.dp))

    /** padding(horizontal, vertical) in dp */
    @JvmStatic fun g(modifier: O.m_2, horizontal: Float, vertical: Float): O.m_2 =
        O.m_2.of(modifier.padding(horizontal.dp, vertical.dp))
}
