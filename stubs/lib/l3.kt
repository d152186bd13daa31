// Stand-in for the shrunk Kotlin Intrinsics (l3.i_2): null checks and null-safe equality, handed on to kotlin.jvm.internal.Intrinsics.
package l3

import kotlin.jvm.internal.Intrinsics

object i_2 {
    @JvmStatic fun e(obj: Any?, name: String) = Intrinsics.checkNotNullParameter(obj, name)

    @JvmStatic fun d(obj: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(obj, expression)

    @JvmStatic fun a(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
}
