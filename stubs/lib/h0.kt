// Stand-in for the shrunk Compose UI pointer-input plumbing (h0.*) that ShareCardUi.kt reaches.
package h0

/**
 * A pointer change: [b] its uptime in ms, [l] its position (x in the high 32 bits, y in the low
 * 32), [k] the historical samples since the last event; [pressed]/[previousPressed] tell a press
 * from a release.
 */
class k_2(
    @JvmField val b: Long,
    @JvmField val l: Long,
    @JvmField val pressed: Boolean,
    @JvmField val previousPressed: Boolean,
    @JvmField val k: List<HistoricalChange>? = null
)

/** One historical sample: uptime [a] in ms and packed position [c]. */
class HistoricalChange(@JvmField val a: Long, @JvmField val c: Long)

/** Pointer change tests. */
object t_2 {
    /** The change went down (pressed now, not before), consumed or not. */
    @JvmStatic
    fun a(change: k_2): Boolean = !change.previousPressed && change.pressed

    /** The change went up (pressed before, not now), consumed or not. */
    @JvmStatic
    fun b(change: k_2): Boolean = change.previousPressed && !change.pressed
}

/** A holder of the mutable flag [c] that callers set. */
open class p_2 {
    @JvmField var c: Boolean = false
}
