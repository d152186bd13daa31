// Stand-in for shrunk Compose/Kotlin helpers in package C.
package C

object t_2 {
    @JvmStatic fun i(text: String, number: Int): String = text + number

    @JvmStatic fun j(a: String, b: Any?, c: String): String = a + b + c

    /** One hash step: (acc + value) * multiplier. */
    @JvmStatic fun c(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier

    /** One hash step for a long: (acc + value's hash) * multiplier. */
    @JvmStatic fun d(acc: Int, multiplier: Int, value: Long): Int = (acc + value.hashCode()) * multiplier
}
