// Stand-in for shrunk Kotlin text helpers (t3.*), handed on to the stdlib.
package t3

object j_2 {
    /** True when the text reads as a double (Kotlin's toDoubleOrNull). */
    @JvmStatic fun H(text: String): Boolean = text.toDoubleOrNull() != null
}

object d_2 {
    /** indexOf(s, start); bit 2 of [defaults] means start is the default 0 (ignoreCase is always false). */
    @JvmStatic fun N(text: CharSequence, s: String, start: Int, defaults: Int): Int =
        text.indexOf(s, if (defaults and 2 != 0) 0 else start)

    /** CharSequence regionMatches */
    @JvmStatic fun P(a: CharSequence, aOffset: Int, b: CharSequence, bOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
        a.regionMatches(aOffset, b, bOffset, length, ignoreCase)

    /** take */
    @JvmStatic fun S(text: String, n: Int): String = text.take(n)
}

object k_2 {
    /** String regionMatches */
    @JvmStatic fun I(a: String, aOffset: Int, b: String, bOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
        a.regionMatches(aOffset, b, bOffset, length, ignoreCase)
}
