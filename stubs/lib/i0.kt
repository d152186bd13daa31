// Stand-in for the shrunk Compose UI velocity tracker (i0.d_2) that ShareCardUi.kt reaches.
package i0

/** Velocity tracker: per-axis trackers [a] (x) and [b] (y), and [c] the last event's uptime. */
class d_2 {
    @JvmField val a: AxisTracker = AxisTracker()
    @JvmField val b: AxisTracker = AxisTracker()
    @JvmField var c: Long = 0L
}

/** One axis: a ring [d] of samples and [e] the index of the latest one. */
class AxisTracker {
    @JvmField val d: Array<DataPoint?> = arrayOfNulls(20)
    @JvmField var e: Int = 0

    /** Adds the sample ([time] ms, [value]) to the ring, overwriting the oldest once it is full. */
    fun a(time: Long, value: Float) {
        e = (e + 1) % d.size
        val point = d[e]
        if (point == null) {
            d[e] = DataPoint(time, value)
        } else {
            point.time = time
            point.value = value
        }
    }
}

/** A sample: [time] in ms and [value] on the axis. */
class DataPoint(@JvmField var time: Long, @JvmField var value: Float)
