// Stand-in for the shrunk insets value (S0.b_2) that ShareCardUi.kt reaches.
package S0

/** Insets: left [a], top [b], right [c], bottom [d] in pixels. */
class b_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
