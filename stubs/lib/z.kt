// Stand-in for the shrunk material3 components (z.*): Text, TextButton, CircularProgressIndicator.
package z

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

object S_2 {
    /**
     * material3 Text with 13 of its 17 parameters (fontStyle, fontFamily, textAlign and onTextLayout dropped).
     * The callers' changed and default bits still number the 17, so only the first four line up with Compose's
     * own handling; from fontWeight on, a zero value stands for the default (null weight and decoration,
     * unspecified sizes, overflow Clip, no line limits, LocalTextStyle). softWrap can't be told from its default
     * that way, and text always wraps.
     */
    @Composable @NonRestartableComposable @JvmStatic @JvmName("b")
    fun b(
        text: String, modifier: O.m_2? = null, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight?, letterSpacing: TextUnit, textDecoration: TextDecoration?, lineHeight: TextUnit,
        overflow: Int, @Suppress("UNUSED_PARAMETER") softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?
    ) = Text(
        text, modifier ?: Modifier, color, fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing,
        textDecoration = textDecoration, lineHeight = lineHeight,
        overflow = when (overflow) {
            2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; 4 -> TextOverflow.StartEllipsis
            5 -> TextOverflow.MiddleEllipsis; else -> TextOverflow.Clip
        },
        softWrap = true, maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, minLines = minLines.coerceAtLeast(1),
        style = style ?: LocalTextStyle.current
    )
}

object H_2 {
    /** material3 TextButton; null elevation, border and interaction source take its defaults. */
    @Composable @JvmStatic
    fun c(
        onClick: k3.a_2, modifier: O.m_2?, enabled: Boolean, elevation: ButtonElevation?, border: BorderStroke?,
        interactionSource: MutableInteractionSource?, content: @Composable (r.K_2) -> Any?
    ) = TextButton({ onClick.b() }, modifier ?: Modifier, enabled, elevation = elevation, border = border,
        interactionSource = interactionSource) { content(remember(this) { r.K_2(this) }) }
}

object F_2 {
    /** material3 CircularProgressIndicator (indeterminate), defaults as Compose's. */
    @Composable @JvmStatic @JvmName("a")
    fun a(
        modifier: O.m_2 = O.j_2.a, color: Color = ProgressIndicatorDefaults.circularColor,
        strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
        trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
    ) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)
}
