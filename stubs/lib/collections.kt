// Stand-in for the shrunk Kotlin collection helpers the app's Java calls under readable names (collections.*),
// handed on to the stdlib and the JDK.
package collections

object IterableUtils {
    @JvmStatic fun contains(iterable: Iterable<*>, element: Any?): Boolean = iterable.contains(element)

    /** joinToString with a transform; defaults is the shrunk call's mask, read here as "all given". */
    @JvmStatic fun joinToString(
        iterable: Iterable<*>, separator: CharSequence, prefix: CharSequence, postfix: CharSequence,
        transform: k3.c_2, defaults: Int
    ): String = Y2.m_2.l0(iterable, separator, prefix, postfix, transform, defaults)
}

object MapUtils {
    /** The capacity a hash map or set needs to hold the expected count without rehashing. */
    @JvmStatic fun capacityFor(expected: Int): Int =
        if (expected < 3) expected + 1 else if (expected < (1 shl 30)) (expected / 0.75f + 1f).toInt() else Int.MAX_VALUE
}

object CollectionUtils {
    @JvmStatic fun sizeOrDefault(iterable: Iterable<*>): Int = if (iterable is Collection<*>) iterable.size else 10
}

object ArrayUtils {
    @JvmStatic fun <T> asList(array: Array<T>): List<T> = array.asList()
}
