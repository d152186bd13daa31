// Stand-in for shrunk Kotlin text helpers (t3.*).
package t3

object j_2 {
    /** True when the text reads as a double (Kotlin's toDoubleOrNull). */
    @JvmStatic fun H(text: String): Boolean = text.toDoubleOrNull() != null
}
