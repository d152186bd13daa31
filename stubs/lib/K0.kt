// Stand-in for the shrunk Kotlin stdlib throw helper (K0.a_2) that ShareCardUi.kt reaches.
package K0

object a_2 {
    /** Throws UnsupportedOperationException with [message]. */
    @JvmStatic
    fun b(message: String): Nothing = throw UnsupportedOperationException(message)
}
