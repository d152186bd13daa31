// Stand-in for the shrunk Compose animation types (package l): enter/exit transitions, content transform, the
// AnimatedContent scopes and the shared-transition pieces, each holding the real androidx.compose.animation object.
@file:OptIn(ExperimentalSharedTransitionApi::class)

package l

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.SharedTransitionScope.PlaceholderSize
import androidx.compose.animation.SharedTransitionScope.ResizeMode
import androidx.compose.animation.SharedTransitionScope.SharedContentState
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Transition data: of fade, slide, size change and scale only the slide is read (the callers pass the rest null). */
class x0_2(fade: Any?, @JvmField val slide: v0_2?, changeSize: Any?, scale: Any?, defaults: Int)

/** A slide: the offset lambda and its spec. */
class v0_2(@JvmField val offset: A0.e_2, @JvmField val spec: m.n0_2)

/** EnterTransition [a]; [a] (other) is plus. */
class I_2(@JvmField val a: EnterTransition) {
    constructor(data: x0_2) : this(data.slide?.let { s -> slideIn(s.spec.typed()) { s.offset.offset(it) } } ?: EnterTransition.None)

    fun a(other: I_2) = I_2(a + other.a)
}

/** ExitTransition [a]; [a] (other) is plus. */
class J_2(@JvmField val a: ExitTransition) {
    constructor(data: x0_2) : this(data.slide?.let { s -> slideOut(s.spec.typed()) { s.offset.offset(it) } } ?: ExitTransition.None)

    fun a(other: J_2) = J_2(a + other.a)
}

/** SizeTransform(clip). */
class r0_2(clip: Boolean) {
    @JvmField val a: SizeTransform = SizeTransform(clip)
}

/** ContentTransform(enter [a], exit [b], zIndex [c], sizeTransform [d]). */
class z_2(@JvmField val a: I_2, @JvmField val b: J_2) {
    @JvmField var c: Float = 0f
    @JvmField var d: r0_2? = r0_2(true)

    fun toContentTransform() = ContentTransform(a.a, b.a, c, d?.a)
}

/** AnimatedContentTransitionScope: [a] the initial state, [c] the target state. */
class p_2(@JvmField val scope: AnimatedContentTransitionScope<*>) {
    fun a(): Any? = scope.initialState
    fun c(): Any? = scope.targetState
}

/** AnimatedContentScope: field [a] is its visibility scope (itself), [a] () its Transition. */
class k_2(@JvmField val scope: AnimatedContentScope) {
    @JvmField val a: k_2 = this
    fun a(): m.g0_2 = m.g0_2(scope.transition)
}

/** SharedTransitionScope. */
abstract class d0_2(@JvmField val scope: SharedTransitionScope)

/** The SharedTransitionScope SharedTransitionLayout hands its content. */
class k0_2(scope: SharedTransitionScope) : d0_2(scope)

object p0 {
    /** The default bounds transform: spring(StiffnessMediumLow) with Rect's visibility threshold. */
    @JvmField val b = l0_2(BoundsTransform { _, _ -> spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMediumLow, Rect.VisibilityThreshold) })

    /** The cache of ScaleToBounds resize modes, by content scale and then alignment. */
    @JvmField val c = j.D_2()

    /** SharedTransitionLayout(modifier) { content(scope) }: a real modifier is used as it is, anything else as none. */
    @JvmStatic @Composable
    fun a(modifier: Any?, content: K.e_2) {
        SharedTransitionLayout(modifier as? Modifier ?: Modifier) {
            val scope = remember(this) { k0_2(this) }
            content.invoke(scope, currentComposer, 0)
        }
    }
}

/** The bounds transform of a shared-bounds modifier. */
class l0_2(@JvmField val a: BoundsTransform)

/** ResizeMode ScaleToBounds (with the default content scale and alignment, as built without arguments). */
class Q_2 {
    @JvmField val a: ResizeMode = ResizeMode.scaleToBounds()
}

/** PlaceholderSize: [b] is ContentSize. */
class Z_2(@JvmField val a: PlaceholderSize) {
    companion object {
        @JvmField val b = Z_2(PlaceholderSize.ContentSize)
    }
}

/** A marker the callers only null-check. */
class b0_2 private constructor() {
    companion object {
        @JvmField val a = b0_2()
    }
}

/** OverlayClip(shape): a real Shape, or a holder of one in its field `a`. */
class e0_2(shape: Any) {
    @JvmField val a: Shape = shape as? Shape ?: runCatching { shape.javaClass.getField("a").get(shape) as Shape }.getOrDefault(RectangleShape)
}

/**
 * SharedContentState (made without a key, so every such state shares one and the two sides of a transition match):
 * the first part of the shared-bounds modifier ([i0_2]) remembers the real state [a] and leaves here what the
 * second part ([h0_2]) needs.
 */
class c0_2 @JvmOverloads constructor(@JvmField val key: Any = DefaultKey) {
    @JvmField var a: SharedContentState? = null
    internal var layout: SharedTransitionScope? = null
    internal var clip: e0_2? = null
    internal var placeholder: Z_2? = null
    internal var bounds: l0_2? = null

    private object DefaultKey
}

/** rememberSharedContentState(key), called with a given Composer (the factories below are not composable). */
private val rememberState: @Composable (SharedTransitionScope, Any) -> SharedContentState =
    { scope, key -> scope.rememberSharedContentState(key) }

@Suppress("UNCHECKED_CAST")
private fun rememberState(composer: Any?, scope: SharedTransitionScope, key: Any): SharedContentState =
    (Function4::class.java.cast(rememberState) as Function4<Any?, Any?, Composer, Int, SharedContentState>)
        .invoke(scope, key, (composer as? C.r_2)?.a ?: composer as Composer, 0)

/**
 * The first part of a shared-bounds modifier, a composed-modifier factory: e(modifier, composer, changed) remembers
 * the real SharedContentState, records the scope and settings on [state] and gives the modifier back unchanged.
 */
class i0_2(
    private val state: c0_2, transition: m.g0_2, private val layout: k0_2, private val placeholder: Z_2,
    private val clip: e0_2, private val bounds: l0_2,
) : k3.f_2 {
    override fun e(a: Any?, b: Any?, c: Any?): Any? {
        state.a = rememberState(b, layout.scope, state.key)
        state.layout = layout.scope
        state.clip = clip
        state.placeholder = placeholder
        state.bounds = bounds
        return a
    }
}

/**
 * The second part of a shared-bounds modifier, a composed-modifier factory: e(modifier, composer, changed) gives the
 * real Modifier.sharedBounds (on the modifier handed in when it is a real Modifier).
 */
class h0_2(
    private val content: k_2, private val enter: I_2, private val exit: J_2, private val state: c0_2,
    private val resize: Q_2,
) : k3.f_2 {
    override fun e(a: Any?, b: Any?, c: Any?): Any? {
        val modifier = a as? Modifier ?: Modifier
        val layout = state.layout ?: return modifier
        val shared = state.a ?: return modifier
        return with(layout) {
            modifier.sharedBounds(
                shared, content.scope, enter.a, exit.a,
                boundsTransform = state.bounds?.a ?: p0.b.a,
                resizeMode = resize.a,
                placeholderSize = state.placeholder?.a ?: PlaceholderSize.ContentSize,
                clipInOverlayDuringTransition = OverlayClip(state.clip?.a ?: RectangleShape),
            )
        }
    }
}
