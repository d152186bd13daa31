// Stand-in for the shrunk androidx.work database-path constants and background runner (v1.*) that ShareCardUi.kt reaches.
package v1

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/** The work database path helper: [a] its log tag, [b] the database companion-file suffixes. */
object p_2 {
    @JvmField val a: String = "WM-WrkDbPathHelper"
    @JvmField val b: List<String> = listOf("-journal", "-shm", "-wal")
}

object s_2 {
    /** Runs [runnable] on a background executor (kotlinx.coroutines' IO dispatcher). */
    @JvmStatic
    fun m(runnable: Runnable) {
        Dispatchers.IO.asExecutor().execute(runnable)
    }
}
