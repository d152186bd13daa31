// Stand-in for the shrunk Compose text classes (x0.*: TextStyle, Paragraph, AnnotatedString) that ShareCardUi.kt reaches.
package x0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints

/** A text style: the real Compose TextStyle [a]. */
class F_2(@JvmField val a: TextStyle = TextStyle.Default)

/**
 * Paragraph(intrinsics, maxLines, overflow, constraints): laid out by the real Compose Paragraph,
 * held in [a] (a sealed interface, so held, not extended). [overflow] is TextOverflow's int
 * (1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis, 5 MiddleEllipsis).
 */
class a_2(intrinsics: E0.d_2, maxLines: Int, overflow: Int, constraints: Long) {
    @JvmField val a: Paragraph = Paragraph(intrinsics.a, Constraints(constraints), maxLines, overflowOf(overflow))
}

private fun overflowOf(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}

/** An AnnotatedString [a] of plain text. */
class e_2(@JvmField val a: AnnotatedString) : CharSequence by a {
    constructor(text: String) : this(AnnotatedString(text))

    override fun toString(): String = a.text
}
