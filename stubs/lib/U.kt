// Stand-in for the shrunk Compose geometry Offset and Rect (U.b_2, U.c_2) that ShareCardUi.kt reaches, and Size (U.e_2).
package U

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

private fun unpack(packed: Long): Offset =
    Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))

private fun pack(offset: Offset): Long =
    (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xffffffffL)

/** A boxed Offset: [a] packs x in the high 32 bits and y in the low 32. */
class b_2(@JvmField val a: Long) {
    companion object {
        /** Offset plus: the packed sum of two packed offsets. */
        @JvmStatic
        fun e(a: Long, b: Long): Long = pack(unpack(a) + unpack(b))

        /** Offset minus: the packed difference of two packed offsets. */
        @JvmStatic
        fun d(a: Long, b: Long): Long = pack(unpack(a) - unpack(b))
    }
}

/** Rect(left [a], top [b], right [c], bottom [d]); [a] () is its centre as a packed offset. */
class c_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    fun a(): Long = pack(Rect(a, b, c, d).center)
}

/** Size helpers: [b] minDimension of a packed size. */
object e_2 {
    @JvmStatic fun b(size: Long): Float =
        Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())).minDimension
}
