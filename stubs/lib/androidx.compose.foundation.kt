// Stand-in for the shrunk Compose foundation scroll modifier (androidx.compose.foundation.a_2).
package androidx.compose.foundation

object a_2 {
    /** Modifier.verticalScroll(state) */
    @JvmStatic fun g(modifier: O.m_2, state: n.a0_2): O.m_2 = O.m_2.of(modifier.verticalScroll(state.a))
}
