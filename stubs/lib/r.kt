// Stand-in for the shrunk Compose foundation-layout pieces (r.*): Box and Column measure policies, vertical
// arrangements, Row/Box scopes, window-insets padding factories and insets values.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.captionBarPadding
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.mandatorySystemGesturesPadding
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.safeGesturesPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.systemGesturesPadding
import androidx.compose.foundation.layout.waterfallPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

/** Insets values: left [a], top [b], right [c], bottom [d] in pixels. */
class B_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

object l_2 {
    /** The Box measure policy for [alignment] (Compose's own, cached). */
    @JvmStatic fun d(alignment: O.e_2, propagateMinConstraints: Boolean): l0.t_2 =
        l0.t_2.of(maybeCachedBoxMeasurePolicy(alignment.a, propagateMinConstraints))
}

/** The Column measure policy (Compose's own, [a]). */
data class r_2(@JvmField val a: MeasurePolicy) : l0.t_2, MeasurePolicy by a

object q_2 {
    /** columnMeasurePolicy(arrangement, Alignment.Start), remembered by Compose. */
    @Composable @JvmStatic fun a(arrangement: c_2): r_2 = r_2(columnMeasurePolicy(arrangement, Alignment.Start))
}

/** Arrangement.Vertical. */
interface c_2 : Arrangement.Vertical

/** Arrangement.spacedBy([space] dp). */
data class e_2(@JvmField val space: Float) : c_2, Arrangement.Vertical by Arrangement.spacedBy(space.dp)

object i_2 {
    /** Arrangement.Top */
    @JvmField val a: c_2 = object : c_2, Arrangement.Vertical by Arrangement.Top {}
}

/** RowScope: the real one [a]. */
class K_2(@JvmField val a: RowScope) : RowScope by a

/** BoxScope: the real one [a]. */
class p_2(@JvmField val a: BoxScope) : BoxScope by a

/**
 * The factory of a composed window-insets padding modifier, [kind] picking the insets in the order Compose
 * declares them: 0 safeDrawing, 1 safeGestures, 2 safeContent, 3 systemBars, 4 displayCutout, 5 statusBars,
 * 6 ime, 7 navigationBars, 8 captionBar, 9 waterfall, 10 systemGestures, 11 mandatorySystemGestures.
 */
class U_2(@JvmField val kind: Int) : k3.f_2 {
    override fun e(a: Any?, b: Any?, c: Any?): Any? = O.m_2.of((a as Modifier).then(padding()))

    private fun padding(): Modifier = Modifier.run {
        when (kind) {
            0 -> safeDrawingPadding(); 1 -> safeGesturesPadding(); 2 -> safeContentPadding()
            3 -> systemBarsPadding(); 4 -> displayCutoutPadding(); 5 -> statusBarsPadding(); 6 -> imePadding()
            7 -> navigationBarsPadding(); 8 -> captionBarPadding(); 9 -> waterfallPadding()
            10 -> systemGesturesPadding(); else -> mandatorySystemGesturesPadding()
        }
    }
}
