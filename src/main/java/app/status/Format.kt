package app.status

/** A duration as people read it: "45 min", "2h 5m", "3d 4h". */
fun fmtDur(ms: Long): String {
    val minutes = ms / 60_000
    val hours = minutes / 60
    val days = hours / 24
    return when {
        hours == 0L -> "$minutes min"
        days == 0L -> if (minutes % 60 == 0L) "${hours}h" else "${hours}h ${minutes % 60}m"
        else -> if (hours % 24 == 0L) "${days}d" else "${days}d ${hours % 24}h"
    }
}
