// Stand-in for the shrunk androidx.work tracer, logger and operation runnable (u1.*) that ShareCardUi.kt reaches.
package u1

import android.util.Log
import androidx.tracing.Trace
import androidx.work.Tracer
import java.util.concurrent.Executor

/** A work-manager Tracer of kind [a], handed on to androidx.tracing. */
class j_2(@JvmField val a: Int) : Tracer {
    override fun isEnabled(): Boolean = Trace.isEnabled()
    override fun beginSection(label: String) = Trace.beginSection(label)
    override fun endSection() = Trace.endSection()
    override fun beginAsyncSection(methodName: String, cookie: Int) = Trace.beginAsyncSection(methodName, cookie)
    override fun endAsyncSection(methodName: String, cookie: Int) = Trace.endAsyncSection(methodName, cookie)
}

/** The work-manager logger: level [a] (a Log priority); [a] logs debug, [h] a warning. */
open class t_2(@JvmField var a: Int) {
    fun a(tag: String, message: String) {
        if (a <= Log.DEBUG) Log.d(tag, message)
    }

    fun h(tag: String, message: String) {
        if (a <= Log.WARN) Log.w(tag, message)
    }

    companion object {
        private val logger = t_2(Log.INFO)

        /** The logger (level INFO, as work-manager's default configuration). */
        @JvmStatic
        fun e(): t_2 = logger
    }
}

/**
 * An operation: when run, it runs [block] on [executor] inside a trace section [label] and posts
 * to [status] 1 on success or 2 on failure (0, set by the caller, is in progress).
 */
class y_2(
    private val executor: Executor,
    private val tracer: j_2,
    private val label: String,
    private val block: () -> Unit,
    private val status: androidx.lifecycle.y_2
) : Runnable {
    override fun run() {
        executor.execute {
            val tracing = tracer.isEnabled()
            if (tracing) tracer.beginSection(label)
            try {
                block()
                status.postValue(1)
            } catch (t: Throwable) {
                status.postValue(2)
            } finally {
                if (tracing) tracer.endSection()
            }
        }
    }
}
