// Stand-in for the shrunk Compose util require helper (k0.a_2) that ShareCardUi.kt reaches.
package k0

object a_2 {
    /** Throws IllegalArgumentException with [message]. */
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
