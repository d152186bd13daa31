// Stand-in for the shrunk Compose UI semantics plumbing (u0.*) that ShareCardUi.kt reaches.
package u0

import androidx.collection.MutableScatterMap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** An accessibility action: label [a] and the action function [b]. */
class a_2(@JvmField val a: String?, @JvmField val b: Function<*>?)

/** Semantics action keys (the real Compose keys). */
object g_2 {
    /** SetTextSubstitution. */
    @JvmField val j: SemanticsPropertyKey<*> = SemanticsActions.SetTextSubstitution
}

/** Semantics property keys (the real Compose keys). */
object o_2 {
    /** SelectableGroup. */
    @JvmField val e: SemanticsPropertyKey<*> = SemanticsProperties.SelectableGroup
    /** CollectionInfo. */
    @JvmField val f: SemanticsPropertyKey<*> = SemanticsProperties.CollectionInfo
    /** CollectionItemInfo. */
    @JvmField val g: SemanticsPropertyKey<*> = SemanticsProperties.CollectionItemInfo
    /** Selected. */
    @JvmField val E: SemanticsPropertyKey<*> = SemanticsProperties.Selected
}

/** A semantics configuration: its properties [d]. */
class SemanticsConfig {
    @JvmField val d: PropertyMap = PropertyMap()
}

/** Semantics properties by key, held in an androidx.collection scatter map. */
class PropertyMap {
    private val map = MutableScatterMap<SemanticsPropertyKey<*>, Any?>()

    /** The value for [key], or null when it is not set. */
    fun g(key: SemanticsPropertyKey<*>): Any? = map[key]

    /** Whether [key] is set. */
    fun c(key: SemanticsPropertyKey<*>): Boolean = map.containsKey(key)

    operator fun set(key: SemanticsPropertyKey<*>, value: Any?) {
        map[key] = value
    }
}

/**
 * A semantics node on layout node [c] with configuration [d]: [i] its configuration, [j] its
 * parent, [e] its bounds in the root, [h] its children.
 */
class l_2(@JvmField val c: n0.F_2, @JvmField val d: SemanticsConfig = SemanticsConfig()) {
    @JvmField var parent: l_2? = null
    @JvmField val children: MutableList<l_2> = ArrayList()
    @JvmField var boundsInRoot: U.c_2 = U.c_2(0f, 0f, 0f, 0f)

    fun i(): SemanticsConfig = d

    fun j(): l_2? = parent

    fun e(): U.c_2 = boundsInRoot

    /** Adds [child] below this node. */
    fun addChild(child: l_2) {
        children.add(child)
        child.parent = this
    }

    companion object {
        /** The children of [node] ([flags] picks which; every child is returned). */
        @JvmStatic
        fun h(flags: Int, node: l_2): List<l_2> = node.children
    }
}
