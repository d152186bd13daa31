@file:JvmName("GlowIllustration")

package app.charger.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.fenvavo.ColorTokens

/** The plug outline and its overlay, on the 108-unit grid ProgressRingDrawer scales. */
@JvmField val shapePath: V.f_2 = V.f_2().apply { a.addRoundRect(40f, 30f, 68f, 70f, 6f, 6f, android.graphics.Path.Direction.CW) }
@JvmField val overlayPath: V.f_2 = V.f_2().apply { a.addRect(48f, 70f, 60f, 84f, android.graphics.Path.Direction.CW) }

/** The self test's ring: [progress] of a full turn, in the accent colour once [enabled]. */
@Composable
fun Content(progress: Float, enabled: Boolean, modifier: Modifier) {
    Canvas(modifier.size(160.dp)) {
        drawCircle(ColorTokens.colorMuted.copy(alpha = 0.3f), style = Stroke(8.dp.toPx()))
        drawArc(if (enabled) ColorTokens.colorAccent else ColorTokens.colorMuted, -90f, 360f * progress.coerceIn(0f, 1f), false,
            style = Stroke(8.dp.toPx()))
    }
}
