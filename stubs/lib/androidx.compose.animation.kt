// Stand-in for the shrunk Compose animation entry points (androidx.compose.animation.a_2: AnimatedContent;
// b_2: fadeIn, fadeOut, scaleIn and a default spec), handed on to the real androidx.compose.animation API.
package androidx.compose.animation

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

object a_2 {
    /** An int constant the callers read before building a ContentTransform (they don't use its value). */
    @JvmField val b: Int = 0

    /**
     * AnimatedContent(target, modifier, transitionSpec, contentAlignment, label, contentKey, content): the spec is
     * handed an [l.p_2] and gives back an [l.z_2]; content is called with an [l.k_2] and the target state.
     * A null modifier, alignment or key takes the real default (a real Modifier or Alignment is used as it is).
     */
    @JvmStatic @Composable
    fun a(
        target: Any?, modifier: Any?, transitionSpec: k3.c_2, contentAlignment: Any?, label: String,
        contentKey: k3.c_2?, content: K.e_2,
    ) {
        AnimatedContent(
            targetState = target,
            modifier = modifier as? Modifier ?: Modifier,
            transitionSpec = { (transitionSpec.h(l.p_2(this)) as l.z_2).toContentTransform() },
            contentAlignment = contentAlignment as? Alignment ?: Alignment.TopStart,
            label = label,
            contentKey = { state -> if (contentKey == null) state else contentKey.h(state) },
        ) { state ->
            val scope = remember(this) { l.k_2(this) }
            content.invoke(scope, state, currentComposer, 0)
        }
    }
}

object b_2 {
    /** The default slide spec: spring(StiffnessMediumLow) with IntOffset's visibility threshold. */
    @JvmField val a: m.n0_2 =
        m.n0_2(spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset.VisibilityThreshold))

    /** fadeIn(spec); defaults bit 1 (or a null spec) takes the real default spec. */
    @JvmStatic fun b(spec: m.n0_2?, defaults: Int): l.I_2 =
        l.I_2(if (spec == null || defaults and 1 != 0) fadeIn() else fadeIn(spec.typed()))

    /** fadeOut(spec); defaults bit 1 (or a null spec) takes the real default spec. */
    @JvmStatic fun c(spec: m.n0_2?, defaults: Int): l.J_2 =
        l.J_2(if (spec == null || defaults and 1 != 0) fadeOut() else fadeOut(spec.typed()))

    /** scaleIn(spec, initialScale). */
    @JvmStatic fun d(spec: m.n0_2?, initialScale: Float): l.I_2 =
        l.I_2(if (spec == null) scaleIn(initialScale = initialScale) else scaleIn(spec.typed(), initialScale))
}
