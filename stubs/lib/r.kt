// Stand-in for the shrunk Compose foundation-layout insets values (r.B_2) that ShareCardUi.kt reaches.
package r

/** Insets values: left [a], top [b], right [c], bottom [d] in pixels. */
class B_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
