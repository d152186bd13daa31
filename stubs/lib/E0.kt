// Stand-in for the shrunk Compose text paragraph intrinsics (E0.d_2) that ShareCardUi.kt reaches.
package E0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle

/**
 * ParagraphIntrinsics(text, style, spanStyles, placeholders, fontFamilyResolver, density): built by
 * the real Compose ParagraphIntrinsics, kept in [a] (x0.a_2 lays it out).
 */
class d_2(
    text: String,
    style: x0.F_2,
    spanStyles: List<AnnotatedString.Range<SpanStyle>>,
    placeholders: List<AnnotatedString.Range<Placeholder>>,
    fontFamilyResolver: A0.d_2,
    density: I0.d_2
) : ParagraphIntrinsics {
    @JvmField val a: ParagraphIntrinsics =
        ParagraphIntrinsics(text, style.a, spanStyles, placeholders, density, fontFamilyResolver.a)

    override val minIntrinsicWidth: Float get() = a.minIntrinsicWidth
    override val maxIntrinsicWidth: Float get() = a.maxIntrinsicWidth
    override val hasStaleResolvedFonts: Boolean get() = a.hasStaleResolvedFonts
}
