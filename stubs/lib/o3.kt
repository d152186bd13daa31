// Stand-in for the shrunk Kotlin Random (o3.d_2): [d] Random.Default, [e] the platform random behind it.
package o3

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

abstract class d_2 : Random() {
    companion object {
        @JvmField val d: Random = Random.Default
        @JvmField val e = PlatformRandom()
    }
}

/** The JDK random Random.Default draws from: [a] gives it (the thread's ThreadLocalRandom). */
class PlatformRandom internal constructor() {
    fun a(): java.util.Random = ThreadLocalRandom.current()
}
