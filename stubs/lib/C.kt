// Stand-in for the shrunk Compose runtime (package C): the Composer the app's Java pieces are handed, which is a
// real androidx Composer wrapping the one Compose gives, plus state, updater and string/hash helpers.
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_PACKAGE", "SEALED_INHERITOR_IN_DIFFERENT_MODULE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package C

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf

/** The Composer under its short names; fields [O] (compoundKeyHash) and [N_3] (inserting) follow each call. */
class r_2(@JvmField val a: Composer) : Composer by a {
    @JvmField var O: Int = 0
    @JvmField var N_3: Boolean = false

    init { sync() }

    private fun <T> sync(value: T): T { sync(); return value }
    private fun sync() { O = a.compoundKeyHash; N_3 = a.inserting }

    fun U(key: Int) = sync(a.startReplaceGroup(key))
    fun q(node: Boolean) = sync(if (node) a.endNode() else a.endReplaceGroup())
    /** rememberedValue, with nothing remembered read as [l_2.a]. */
    fun I(): Any? = a.rememberedValue().let { if (it === Composer.Empty) l_2.a else it }
    fun d0(value: Any?) = a.updateRememberedValue(value)
    fun g(value: Any?): Boolean = a.changed(value)
    fun i(value: Any?): Boolean = a.changedInstance(value)
    fun e(value: Int): Boolean = a.changed(value)
    fun y(): Boolean = a.skipping
    fun O() = a.skipToGroupEnd()
    fun m(): s0_2 = sync(s0_2(a.currentCompositionLocalMap))
    fun W() = sync(a.startReusableNode())
    fun l(factory: k3.a_2) = sync(a.createNode { factory.b() })
    fun g0() = sync(a.useNode())

    companion object {
        /** The stand-in for a Composer Compose hands in; one already wrapped passes as it is. */
        @JvmStatic fun of(composer: Composer): r_2 = composer as? r_2 ?: r_2(composer)
    }
}

/** Composer.Empty, as [r_2.I] reports it. */
class b0_2 private constructor() {
    companion object {
        @JvmField internal val instance = b0_2()
    }
}

object l_2 {
    @JvmField val a: b0_2 = b0_2.instance
}

/** CompositionLocalMap, as [r_2.m] hands it out. */
class s0_2(@JvmField val a: CompositionLocalMap)

/** State: what the app reads a state as (m.A_2 and [f0_2] are ones). */
interface W0_2 : androidx.compose.runtime.State<Any?>

/** MutableState: a real snapshot state under its short name. */
class f0_2(state: MutableState<Any?>) : MutableState<Any?> by state, W0_2

object b_2 {
    /** Updater.set: applies block to the node when the value is new. */
    @JvmStatic fun s(composer: r_2, value: Any?, block: k3.e_2) =
        Updater<Any?>(composer.a).set(value) { block.g(this, it) }

    /** updateChangedFlags: "same" bits read as "different" for a call made from outside the skipped group. */
    @JvmStatic fun u(flags: Int): Int {
        val low = flags and 0b001_001_001_001_001_001_001_001_001_001
        val high = flags and 0b010_010_010_010_010_010_010_010_010_010
        return (flags and (low or high).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }

    /** mutableStateOf */
    @JvmStatic fun o(value: Any?): f0_2 = f0_2(mutableStateOf(value))
}

object t_2 {
    @JvmStatic fun i(text: String, number: Int): String = text + number

    @JvmStatic fun j(a: String, b: Any?, c: String): String = a + b + c

    /** One hash step: (acc + value) * multiplier. */
    @JvmStatic fun c(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier

    /** One hash step for a long: (acc + value's hash) * multiplier. */
    @JvmStatic fun d(acc: Int, multiplier: Int, value: Long): Int = (acc + value.hashCode()) * multiplier

    /** Remembers [key] and applies [block] (node, value) to the current node, as an inlined layout does with its key hash. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun p(key: Int, composer: r_2, value: Int, block: k3.e_2) {
        composer.d0(key)
        composer.a.apply(value, block as Any?.(Int) -> Unit)
    }
}
