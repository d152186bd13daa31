// Stand-in for the shrunk androidx.work database-path constants and background runner (v1.*) that ShareCardUi.kt
// reaches, and Compose's rememberSaveable (v1.s_2.u).
package v1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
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

    /**
     * rememberSaveable(inputs, saver, init). The callers' default mask marks the dropped key parameter (bit 4);
     * the default on [inputs] is only there so the signature carries that mask.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable @JvmStatic
    fun u(inputs: Array<Any?> = emptyArray(), saver: D1.l_2, init: k3.a_2): Any? =
        rememberSaveable(*inputs, saver = saver.a as Saver<Any, Any>) { init.b()!! }
}
