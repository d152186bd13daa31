// Stand-in for the shrunk androidx.concurrent future internals (N0.*) that ShareCardUi.kt reaches.
package N0

import java.util.concurrent.Executor

/** A listener of a future: the task to run, the executor to run it on, the next listener. */
class d_2(@JvmField val task: Runnable?, @JvmField val executor: Executor?) {
    @JvmField @Volatile var next: d_2? = null
}

/** A thread waiting on a future, linked to the next waiter. */
class g_2 {
    @JvmField @Volatile var thread: Thread? = Thread.currentThread()
    @JvmField @Volatile var next: g_2? = null
}

/** The future's mutable state that an AtomicUpdater compares and sets. */
open class h_2 {
    @JvmField @Volatile var value: Any? = null
    @JvmField @Volatile var listeners: d_2? = null
    @JvmField @Volatile var waiters: g_2? = null
}
