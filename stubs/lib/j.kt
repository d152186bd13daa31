// Stand-in for the shrunk androidx.collection mutable map (j.D_2): [g] get, [l] set.
package j

class D_2 {
    private val map = HashMap<Any?, Any?>()

    fun g(key: Any?): Any? = map[key]

    fun l(key: Any?, value: Any?) {
        map[key] = value
    }
}
