// Stand-in for the shrunk Compose UI layout-node plumbing (n0.*): the ComposeUiNode constructor and setters the
// screens' inlined layouts call, and the node, coordinator and lookahead holders ShareCardUi.kt reaches.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package n0

import androidx.compose.ui.node.ComposeUiNode

// ComposeUiNode is Compose's @PublishedApi interface for inlined layouts; its constructor and setters are held
// here as plain function values.
private val newNode = ComposeUiNode.Constructor as () -> Any?
@Suppress("UNCHECKED_CAST")
private val setters = ComposeUiNode.Companion.run {
    listOf<Any>(SetModifier, SetResolvedCompositionLocals, SetMeasurePolicy, SetCompositeKeyHash)
} as List<(Any?, Any?) -> Unit>

/** ComposeUiNode.Constructor: [b] makes a real layout node. */
class y_2 internal constructor() : k3.a_2 {
    override fun b(): Any? = newNode()
}

/**
 * A ComposeUiNode setter (node, value), as Updater.set applies it: [kind] 0 modifier, 1 composition locals
 * (a C.s0_2 is unwrapped), 2 measure policy, 3 key hash.
 */
class f_2 internal constructor(private val kind: Int) : k3.e_2 {
    override fun g(a: Any?, b: Any?): Any? = setters[kind](a, if (b is C.s0_2) b.a else b)
}

/** ComposeUiNode's constructor [b] and setters: [c] modifier, [d] composition locals, [e] measure policy, [f] key hash. */
object g_2 {
    @JvmField val b = y_2()
    @JvmField val c = f_2(0)
    @JvmField val d = f_2(1)
    @JvmField val e = f_2(2)
    @JvmField val f = f_2(3)
}

object h_2 {
    /** ComposeUiNode.Companion */
    @JvmField val b: Any = ComposeUiNode.Companion
}

/**
 * A layout node: [p] its parent, [l] its lookahead root (null outside a lookahead scope), [k]
 * whether that root is virtual, [I] its chain of coordinators, [q] its place order.
 */
class F_2 {
    @JvmField var parent: F_2? = null
    @JvmField var l: F_2? = null
    @JvmField var k: Boolean = false
    @JvmField val I: NodeChain = NodeChain(this)
    @JvmField var placeOrder: Int = 0

    fun p(): F_2? = parent

    fun q(): Int = placeOrder
}

/** A node's coordinator chain: [c] its outer coordinator. */
class NodeChain(layoutNode: F_2) {
    @JvmField var c: NodeCoordinator = NodeCoordinator(layoutNode)
}

/** A coordinator of layout node [o]; [A0] gives its lookahead delegate, if it has one. */
class NodeCoordinator(@JvmField val o: F_2) {
    @JvmField var lookaheadDelegate: M_2? = null

    fun A0(): M_2? = lookaheadDelegate
}

/** A lookahead delegate of coordinator [o]; making one attaches it to that coordinator. */
class M_2(@JvmField val o: NodeCoordinator) {
    init {
        o.lookaheadDelegate = this
    }
}
