// Stand-in for shrunk Kotlin collection helpers (Y2.*), handed on to the stdlib.
package Y2

object m_2 {
    /** joinToString: a null prefix, postfix or transform takes the stdlib default. */
    @JvmStatic fun l0(
        iterable: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
        transform: k3.c_2?, defaults: Int
    ): String = iterable.joinToString(separator ?: ", ", prefix ?: "", postfix ?: "",
        transform = transform?.let { t -> { item: Any? -> t.h(item) as CharSequence } })
}

/** AbstractCollection: a read-only collection over [size] and [iterator]. */
abstract class g_2 : AbstractCollection<Any?>()

object l_2 {
    /** listOf(vararg) */
    @JvmStatic fun W(elements: Array<out Any?>): List<Any?> = listOf(*elements)
}

object n_2 {
    /** throwIndexOverflow */
    @JvmStatic fun c0(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
