// Stand-in for shrunk Kotlin stdlib types (X2.*): Unit, Pair and Result's failure holder.
package X2

/** Unit: the one instance is [a]. */
class p_2 private constructor() {
    override fun toString() = "kotlin.Unit"

    companion object {
        @JvmField val a = p_2()
    }
}

/** Pair with first [d] and second [e]. */
data class j_2(@JvmField val d: Any?, @JvmField val e: Any?)

/** Result.Failure: what f2.a_2.y returns for a caught throwable. */
class l_2(@JvmField val a: Throwable) {
    override fun equals(other: Any?) = other is l_2 && a == other.a
    override fun hashCode() = a.hashCode()
    override fun toString() = "Failure($a)"
}

/** NoWhenBranchMatchedException */
class d_2 : NoWhenBranchMatchedException()
