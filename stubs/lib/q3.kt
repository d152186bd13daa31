// Stand-in for the shrunk Kotlin IntProgression (q3.b_2) and its constructor (q3.d_2).
package q3

/** IntProgression from [first] towards [last] by [step]; [e] its last element. */
open class b_2(private val first: Int, last: Int, private val step: Int) : Iterable<Int> {
    @JvmField val e: Int = IntProgression.fromClosedRange(first, last, step).last
    override fun iterator(): IntIterator = IntProgression.fromClosedRange(first, e, step).iterator()
}

class d_2(first: Int, last: Int, step: Int) : b_2(first, last, step)
