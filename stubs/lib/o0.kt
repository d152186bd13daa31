// Stand-in for the shrunk Compose UI semantics node with adjusted bounds (o0.A0_2) that ShareCardUi.kt reaches.
package o0

/** A semantics node [a] as the accessibility delegate keeps it. */
class A0_2(@JvmField val a: u0.l_2)
