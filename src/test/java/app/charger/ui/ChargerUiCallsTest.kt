/*
 * Exercises standalone calls of the charger screen code directly, with Robolectric supplying the
 * Android framework. Each test builds its own inputs and checks the results, so the tests share no
 * state and can run in any order. The calls covered are a multi-delimiter text search, several
 * small visual helpers, a text-paint factory, the component toggle for the WorkManager reschedule
 * receiver, the folding of coroutine-context elements, and the back-handling and API 33 helpers in
 * BackCompat.
 */
package app.charger.ui

import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import app.TestEnv.app
import app.compat.BackCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The public calls of the screen pieces that other code hands around as plain functions. */
@RunWith(RobolectricTestRunner::class)
class ChargerUiCallsTest {
    /**
     * Turns a search hit into an (index, length) pair by reading its d and e fields; a null hit
     * stays null, so a miss can be asserted with assertNull.
     */
    private fun find(delimiters: List<String>, text: CharSequence, start: Int) =
        (StringListSearch(delimiters).g(text, start) as X2.j_2?)?.let { it.d to it.e }

    @Test fun delimiterSearchGivesTheFirstMatchAndItsLength() {
        assertEquals(1 to 1, find(listOf(","), "a,b", 0))
        assertNull(find(listOf(","), "ab", 0))
        // With start -3 the expected result equals a search from 0: the ";" at index 1 with length
        // 1.
        assertEquals(1 to 1, find(listOf(", ", ";"), "a;b, c", -3))
        // Starting at 2 skips the ";" at 1, so the next hit is ", " at index 3 with length 2.
        assertEquals(3 to 2, find(listOf(", ", ";"), "a;b, c", 2))
        // A StringBuilder gives the same hit as the String, so the search accepts any
        // CharSequence.
        assertEquals(3 to 2, find(listOf(", ", ";"), StringBuilder("a;b, c"), 2))
        // A start of 9 lies past the end of a 3-character text and is expected to find nothing.
        assertNull(find(listOf(", ", ";"), "a;b", 9))
    }

    @Test fun visualHelpersOffsetTimeDetachAndPickAnId() {
        // Variants 0 and 1 applied to the same input 10 are pinned to 3 and -3.
        assertEquals(3 to -3, VisualFactory(0).h(10) to VisualFactory(1).h(10))
        val keyframes = m.G_2()
        VisualFactory(5).h(keyframes)
        // After variant 5 is applied to the keyframe builder, its field a reads 2600.
        assertEquals(2600, keyframes.a)
        val zero = AnimationVector1D(0f)
        // 700_000_000 nanoseconds is 700 ms into the resulting spec, where the value is expected
        // to be exactly 1f.
        val atPeak = keyframes.toSpec<Float>().vectorize(Float.VectorConverter).getValueFromNanos(700_000_000L, zero, zero, zero)
        assertEquals(1f, atPeak.value)
        val web = WebView(app)
        val parent = FrameLayout(app).apply { addView(web) }
        // After variant 6 is applied to the WebView, the parent has no children left, so the view
        // has been removed from its parent.
        VisualFactory(6).h(web)
        assertEquals(0, parent.childCount)
        // The id returned by variant 9 must be at least 65536.
        assertTrue((VisualFactory(9).h(Unit) as Int) >= 65536)
    }

    @Test fun textPaintStateFactoryAndTheRescheduleToggle() {
        val paint = TextPaintFactory().e(24f, 0xFF112233.toInt(), true) as android.graphics.Paint
        // The returned Paint is expected to carry the requested size and colour, and the true flag
        // gives a bold typeface.
        assertEquals(Triple(24f, 0xFF112233.toInt(), Typeface.BOLD), Triple(paint.textSize, paint.color, paint.typeface.style))
        assertEquals(false, (LifecycleOwnerProvider(1).b() as C.f0_2).value)
        // Variant 2 is expected to throw IllegalStateException instead of returning a value.
        assertThrows(IllegalStateException::class.java) { LifecycleOwnerProvider(2).b() }

        val receiver = ComponentName(app, RescheduleReceiver::class.java)
        // A continuation whose resume does nothing, so g can be called outside any coroutine.
        val done = b3.adapt(kotlin.coroutines.Continuation<Any?>(kotlin.coroutines.EmptyCoroutineContext) {})
        SelfTestCoroutine(app, null).g(true, done)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(receiver))
        SelfTestCoroutine(app, null).g(false, done)
        // Any state other than enabled passes, so either disabled or default is accepted after
        // g(false).
        assertFalse(app.packageManager.getComponentEnabledSetting(receiver) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
    }

    /**
     * A context element whose key is a fresh anonymous object, so two Elements never share a key;
     * toString gives the name used in the expected strings.
     */
    private class Element(private val name: String) : b3.f_2 {
        override val key = object : b3.Key {}
        override fun toString() = name
    }

    private object Interceptor : b3.e_2 {
        override fun toString() = "I"
    }

    /**
     * The folded string lists the interceptor last, whatever position it was added at.
     */
    @Test fun contextsFoldWithTheInterceptorOutermostAndOneElementPerKey() {
        val a = Element("A")
        val b = Element("B")
        val sum = a.plus(Interceptor).plus(b)
        assertTrue(sum is b3.b_2 && sum.a === Interceptor)
        assertEquals("[A, B, I]", sum.toString())
        // Adding b a second time still leaves one B, and removing a's key drops A.
        assertEquals("[B, I]", sum.plus(b).o(a.key).toString())
        // b3.i_2.d works as an identity on both sides of plus, returning the very same element.
        assertTrue(a.plus(b3.i_2.d) === a && b3.i_2.d.plus(a) === a)
    }

    @Test fun backCompatReachesTheApi33Calls() {
        val activity = org.robolectric.Robolectric.buildActivity(com.fenvavo.app.ui.MainActivity::class.java).setup().get()
        val dispatcher = BackCompat.getBackDispatcher(activity)
        var backs = 0
        val callback = android.window.OnBackInvokedCallback { backs++ }
        BackCompat.registerBackCallback(dispatcher, callback)
        BackCompat.unregisterBackCallback(dispatcher, callback)
        // An argument that is not a callback fails with ClassCastException, so the helper casts
        // its argument rather than checking it.
        assertThrows(ClassCastException::class.java) { BackCompat.registerBackCallback(dispatcher, Any()) }
        val bundle = android.os.Bundle().apply { putParcelable("result", f.a_2(7, null)); putParcelable("other", android.os.Bundle()) }
        assertEquals(7, (BackCompat.getParcelableArg(bundle, "result") as f.a_2).a)
        // A Bundle stored under the key is read back as null rather than returned, so only the
        // expected parcelable type comes through.
        assertNull(BackCompat.getParcelableArg(bundle, "other"))
        val info = android.view.accessibility.AccessibilityNodeInfo.obtain().apply { uniqueId = "n1"; isTextSelectable = true }
        assertEquals("n1" to true, BackCompat.getUniqueId(info) to BackCompat.isTextSelectable(info))
    }
}
