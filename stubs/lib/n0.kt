// Stand-in for the shrunk Compose UI layout-node plumbing (n0.*) that ShareCardUi.kt reaches.
package n0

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
