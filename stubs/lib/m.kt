// Stand-in for shrunk Compose animation-core pieces (m.*): tween and other specs, easings, the keyframes config,
// Animatable, an animated State and Transition, each holding or handing on to androidx.compose.animation.core.
package m

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State

/** A finite animation spec: the real one is [a], typed by [typed] for the value it animates. */
open class n0_2(@JvmField val a: FiniteAnimationSpec<*>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> typed(): FiniteAnimationSpec<T> = a as FiniteAnimationSpec<T>
}

/** A tween spec (what [d_2.l] makes). */
class m0_2(spec: TweenSpec<*>) : n0_2(spec)

object d_2 {
    /** tween(duration, delay, easing); defaults bits 1/2/4 take 300 ms, no delay, FastOutSlowInEasing. */
    @JvmStatic fun l(duration: Int, delay: Int, easing: Easing?, defaults: Int): m0_2 = m0_2(
        tween<Any?>(
            if (defaults and 1 != 0) AnimationConstants.DefaultDurationMillis else duration,
            if (defaults and 2 != 0) 0 else delay,
            if (defaults and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
        )
    )
}

/** An Easing under its short name. */
class q_2(easing: Easing) : Easing by easing

object u_2 {
    /** The standard curve: FastOutSlowInEasing. */
    @JvmField val a = q_2(FastOutSlowInEasing)

    /** The decelerating curve: LinearOutSlowInEasing. */
    @JvmField val b = q_2(LinearOutSlowInEasing)
}

/** The keyframes config: duration [a] and the keyframes set with [a] (value, atMs); [toSpec] builds the real spec. */
class G_2 {
    @JvmField var a: Int = AnimationConstants.DefaultDurationMillis
    private val frames = ArrayList<Pair<Any?, Int>>()

    fun a(value: Any?, timeMs: Int) {
        frames += value to timeMs
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> toSpec(): KeyframesSpec<T> = keyframes {
        durationMillis = this@G_2.a
        for ((value, time) in frames) (value as T) at time
    }

    companion object {
        /** keyframes { init(this) }: runs the caller's builder lambda on a fresh config. */
        @JvmStatic fun <T> spec(init: k3.c_2): KeyframesSpec<T> = G_2().also { init.h(it) }.toSpec()
    }
}

/** Animatable: [c] is its current value. */
class c_2(@JvmField val animatable: Animatable<*, *>) {
    fun c(): Any? = animatable.value
}

/** An animated value as a State (the caller reads it as a C.W0_2). */
class A_2(@JvmField val state: State<*>) : C.W0_2 {
    override val value: Any? get() = state.value
}

/** A Transition. */
class g0_2(@JvmField val transition: Transition<*>)
