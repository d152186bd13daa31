// Stand-in for shrunk Kotlin stdlib result and range helpers (f2.a_2).
package f2

object a_2 {
    /** throwOnFailure: rethrows the failure a coroutine was resumed with. */
    @JvmStatic fun U(result: Any?) {
        if (result is X2.l_2) throw result.a
    }

    /** createFailure */
    @JvmStatic fun y(exception: Throwable): Any = X2.l_2(exception)

    /** coerceIn */
    @JvmStatic fun r(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** coerceIn, for a float */
    @JvmStatic fun r(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
