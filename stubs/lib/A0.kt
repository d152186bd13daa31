// Stand-in for the shrunk Compose text font-family resolver (A0.d_2) that ShareCardUi.kt reaches.
package A0

import androidx.compose.ui.text.font.FontFamily

/** A font-family resolver: the real Compose FontFamily.Resolver [a] (a sealed interface, so held, not extended). */
class d_2(@JvmField val a: FontFamily.Resolver)
