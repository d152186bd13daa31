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
    private fun find(delimiters: List<String>, text: CharSequence, start: Int) =
        (StringListSearch(delimiters).g(text, start) as X2.j_2?)?.let { it.d to it.e }

    @Test fun delimiterSearchGivesTheFirstMatchAndItsLength() {
        assertEquals(1 to 1, find(listOf(","), "a,b", 0))
        assertNull(find(listOf(","), "ab", 0))
        assertEquals(1 to 1, find(listOf(", ", ";"), "a;b, c", -3))
        assertEquals(3 to 2, find(listOf(", ", ";"), "a;b, c", 2))
        assertEquals(3 to 2, find(listOf(", ", ";"), StringBuilder("a;b, c"), 2))
        assertNull(find(listOf(", ", ";"), "a;b", 9))
    }

    @Test fun visualHelpersOffsetTimeDetachAndPickAnId() {
        assertEquals(3 to -3, VisualFactory(0).h(10) to VisualFactory(1).h(10))
        val keyframes = m.G_2()
        VisualFactory(5).h(keyframes)
        assertEquals(2600, keyframes.a)
        val zero = AnimationVector1D(0f)
        val atPeak = keyframes.toSpec<Float>().vectorize(Float.VectorConverter).getValueFromNanos(700_000_000L, zero, zero, zero)
        assertEquals(1f, atPeak.value)
        val web = WebView(app)
        val parent = FrameLayout(app).apply { addView(web) }
        VisualFactory(6).h(web)
        assertEquals(0, parent.childCount)
        assertTrue((VisualFactory(9).h(Unit) as Int) >= 65536)
    }

    @Test fun textPaintStateFactoryAndTheRescheduleToggle() {
        val paint = TextPaintFactory().e(24f, 0xFF112233.toInt(), true) as android.graphics.Paint
        assertEquals(Triple(24f, 0xFF112233.toInt(), Typeface.BOLD), Triple(paint.textSize, paint.color, paint.typeface.style))
        assertEquals(false, (LifecycleOwnerProvider(1).b() as C.f0_2).value)
        assertThrows(IllegalStateException::class.java) { LifecycleOwnerProvider(2).b() }

        val receiver = ComponentName(app, RescheduleReceiver::class.java)
        val done = b3.adapt(kotlin.coroutines.Continuation<Any?>(kotlin.coroutines.EmptyCoroutineContext) {})
        SelfTestCoroutine(app, null).g(true, done)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(receiver))
        SelfTestCoroutine(app, null).g(false, done)
        assertFalse(app.packageManager.getComponentEnabledSetting(receiver) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
    }
}
