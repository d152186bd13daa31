// Stand-in for the shrunk Compose accessibility/translation delegate (Q.d_2) that ShareCardUi.kt reaches.
package Q

import androidx.collection.MutableIntObjectMap

/** The delegate: [e] gives the current semantics nodes by virtual view id. */
class d_2 {
    @JvmField val a: NodeMap = NodeMap()

    fun e(): NodeMap = a
}

/** Semantics nodes by id, held in an androidx.collection int map; [b] looks one up. */
class NodeMap {
    private val map = MutableIntObjectMap<o0.A0_2>()

    fun b(key: Int): Any? = map[key]

    operator fun set(key: Int, value: o0.A0_2) {
        map[key] = value
    }
}
