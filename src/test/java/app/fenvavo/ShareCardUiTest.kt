/*
 * Drives the top-level helper functions of ShareCardUi.kt, each with small hand-built inputs and
 * exact expected outputs. The subjects are least-squares polynomial fitting, accessibility
 * stacking and collection-item info, slot-array writes, pointer velocity samples, bundle and
 * database helpers, and Compose plumbing down to translation responses and back gestures. Offsets
 * are passed the way the code under test expects them, as two Float bit patterns packed into one
 * Long by packed. Each test builds its own objects, and only the last two go through a real
 * activity.
 */
package app.fenvavo

import android.os.Bundle
import androidx.activity.compose.setContent
import android.view.accessibility.AccessibilityNodeInfo
import app.TestEnv.app
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The library-like public calls of ShareCardUi.kt, each doing for its caller what its code says. */
@RunWith(RobolectricTestRunner::class)
class ShareCardUiTest {
    /**
     * Stores x's raw bits in the high 32 bits and y's in the low 32. The mask stops y's sign bit
     * from spreading into x, which matters for packed(1f, -2f).
     */
    private fun packed(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @Test fun leastSquaresRecoversAQuadraticAndLowersTheDegreeForFewPoints() {
        val c = FloatArray(3)
        // The points fit y = 1 + 2x + 3x² exactly (x=2 gives 1+4+12=17), so the coefficients come
        // back lowest order first as [1, 2, 3].
        polyFitLeastSquares(floatArrayOf(0f, 1f, 2f, 3f), floatArrayOf(1f, 6f, 17f, 34f), 4, c)
        assertArrayEquals(floatArrayOf(1f, 2f, 3f), c, 1e-3f)
        val line = FloatArray(3)
        polyFitLeastSquares(floatArrayOf(1f, 3f), floatArrayOf(5f, 9f), 2, line)
        // Two points allow only a line: the slope (9-5)/(3-1)=2 and intercept 5-2=3 fill the first
        // two slots and the squared term stays 0.
        assertArrayEquals(floatArrayOf(3f, 2f, 0f), line, 1e-3f)
        val constant = FloatArray(3)
        polyFitLeastSquares(floatArrayOf(2f), floatArrayOf(5f), 1, constant)
        // A single point gives the constant 5 with both higher terms 0; with zero points the call
        // throws instead.
        assertArrayEquals(floatArrayOf(5f, 0f, 0f), constant, 1e-3f)
        assertThrows(IllegalArgumentException::class.java) { polyFitLeastSquares(FloatArray(0), FloatArray(0), 0, c) }
        assertEquals(3f, fastCbrt(27f), 1e-3f)
    }

    @Test fun stackingTiesAreVerticalAndTheItemIndexFollowsTheLayout() {
        fun node(order: Int, x: Float, y: Float) = u0.l_2(n0.F_2().apply { placeOrder = order })
            .apply { boundsInRoot = U.c_2(x, y, x + 10f, y + 10f); d.d[u0.o_2.E] = order == 1 }
        val row = listOf(node(0, 0f, 0f), node(1, 50f, 0f), node(2, 100f, 5f))
        // The tops at 0, 0 and 5 are all within one 10-unit box height, so the three boxes count
        // as one row.
        assertTrue(isHorizontallyStacked(ArrayList(row)))
        // Boxes at (0,0) and (10,10) meet only at a corner, which is not treated as horizontal
        // stacking.
        assertFalse(isHorizontallyStacked(arrayListOf(node(0, 0f, 0f), node(1, 10f, 10f))))

        val group = u0.l_2(n0.F_2()).apply { d.d[u0.o_2.e] = Unit }
        row.forEach(group::addChild)
        val info = Y0.f_2(AccessibilityNodeInfo.obtain())
        setCollectionItemInfo(info, row[1])
        val item = info.a.collectionItemInfo
        // The middle node of a horizontal row is expected at row 0, column 1.
        assertEquals(0 to 1, item.rowIndex to item.columnIndex)
        assertTrue(item.isSelected)
        // The second packed value is a size: offset (10,20) with size (30,40) gives right 10+30=40
        // and bottom 20+40=60.
        assertEquals(U.c_2(10f, 20f, 40f, 60f).let { listOf(it.a, it.b, it.c, it.d) },
            rectOf(packed(10f, 20f), packed(30f, 40f)).let { listOf(it.a, it.b, it.c, it.d) })
    }

    @Test fun slotsArrayHelpersAndTheSelfReferencePlaceholder() {
        val writer = D.J_2(arrayOfNulls(8)).apply { f = 5; b = 1; a = arrayOf(D.J_2.Group(3)) }
        setSlot(writer, 1, "one")
        setSlots(writer, 0, "zero", 2, "two")
        // With these writer fields, slot indexes 0, 1 and 2 land at positions 2, 3 and 4 of e.
        assertEquals(listOf("zero", "one", "two"), writer.e.slice(2..4))
        resetRange(writer.e, 2, 4)
        // The range end is exclusive: positions 2 and 3 are cleared and 4 keeps "two".
        assertEquals(listOf(null, null, "two"), writer.e.slice(2..4))
        val self = object : Y2.g_2() {
            override val size = 2
            override fun iterator() = listOf<Any?>(this, 7).iterator()
        }
        // Starting at index 1 and reading two elements gives [self, 7]. An element equal to the
        // passed collection prints as a placeholder instead of recursing into itself.
        assertEquals("[(this Collection), 7]", subarrayContentToString(arrayOf(9, self, 7), 1, 2, self))
    }

    @Test fun velocitySamplesResetOnDownAndAfterALongPause() {
        val tracker = i0.d_2()
        // A press at time 10 that was not pressed before, carrying one historical sample at time
        // 5.
        addPointerInputChange(tracker, h0.k_2(10L, packed(1f, 2f), pressed = true, previousPressed = false,
            k = listOf(h0.HistoricalChange(5L, packed(0f, 0f)))))
        // The historical sample is stored before the current one, and only the x coordinate of
        // each position is kept (0f, then 1f).
        assertEquals(listOf(5L to 0f, 10L to 1f), tracker.a.d.filterNotNull().map { it.time to it.value })
        assertEquals(10L, tracker.c)
        // A release 90 ms after the last sample clears every stored sample and zeroes the count,
        // while c still advances to 100.
        addPointerInputChange(tracker, h0.k_2(100L, packed(3f, 4f), pressed = false, previousPressed = true))
        assertTrue(tracker.a.d.all { it == null } && tracker.b.e == 0)
        assertEquals(100L, tracker.c)
    }

    @Test fun bundlesDatabasesAndRequests() {
        assertThrows(IllegalArgumentException::class.java) { requireBundle(Bundle(), "state") }
        val inner = Bundle()
        // The very same inner Bundle comes back, not a copy.
        assertTrue(requireBundle(Bundle().apply { putBundle("state", inner) }, "state") === inner)

        val old = app.getDatabasePath("androidx.work.workdb").apply { parentFile!!.mkdirs(); writeText("db") }
        File(old.path + "-wal").writeText("wal")
        // The database in the default database directory moves to noBackupFilesDir together with
        // its -wal file, and the old file is gone afterwards.
        migrateDatabase(app)
        assertFalse(old.exists())
        assertEquals("db", File(app.noBackupFilesDir, "androidx.work.workdb").readText())
        assertEquals("wal", File(app.noBackupFilesDir, "androidx.work.workdb-wal").readText())

        // The -1 capability entry is passed without failing, and the built request holds
        // capability 12 and transport 1.
        val request = buildNetworkRequest(intArrayOf(12, -1), intArrayOf(1)).a!!
        assertTrue(request.hasCapability(12) && request.hasTransport(1))
        assertEquals(listOf(1, 2, 3, 4), toInsetsValues(S0.b_2(1, 2, 3, 4)).let { listOf(it.a, it.b, it.c, it.d) })
        assertEquals(1f, defaultDensity().density)
        assertNull(emojiConsistencySet().firstOrNull { it !is IntArray })
    }

    @Test fun plumbingCallsDoTheirWork() {
        val done = java.util.concurrent.CountDownLatch(1)
        // The operation is run on the given executor; the latch waits up to 5 seconds for the
        // completion callback.
        launchOperation(u1.j_2(0), "op", java.util.concurrent.Executors.newSingleThreadExecutor()) { done.countDown() }
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS))

        val resolver = A0.d_2(androidx.compose.ui.text.font.createFontFamilyResolver(app))
        val paragraph = createParagraph("one two three four five six", x0.F_2(), androidx.compose.ui.unit.Constraints(maxWidth = 40).value,
            defaultDensity(), resolver, 2).a
        // Six words cannot fit on one line within maxWidth 40, so the paragraph takes the full
        // constraint width of 40.
        assertEquals(40f, paragraph.width)

        val root = n0.F_2().apply { l = this; I.c.lookaheadDelegate = n0.M_2(I.c) }
        val child = n0.F_2().apply { parent = root }
        // From the child's coordinator, the lookup climbs to the root and yields the root's
        // lookahead delegate.
        assertTrue(rootCoordinator(n0.M_2(child.I.c)) === root.I.c.lookaheadDelegate)

        var substituted: Any? = null
        val node = u0.l_2(n0.F_2()).apply { d.d[u0.g_2.j] = u0.a_2("sub", { text: Any? -> substituted = text; true }) }
        // The delegate maps virtual view id 5 to the node whose action records the text it is
        // handed.
        val delegate = Q.d_2().apply { a[5] = o0.A0_2(node) }
        val id = android.view.autofill.AutofillId.create(android.view.View(app), 5)
        val value = android.view.translation.TranslationResponseValue.Builder(0).setText("hola").build()
        val responses = android.util.LongSparseArray<android.view.translation.ViewTranslationResponse>().apply {
            put(5L, android.view.translation.ViewTranslationResponse.Builder(id).setValue("android:text", value).build())
        }
        // The response keyed 5L is routed to node 5, and its translated text "hola" reaches that
        // node's action.
        onVirtualViewTranslationResponses(delegate, responses)
        assertEquals("hola", substituted.toString())
    }

    @Test fun backGestureReachesItsHandlerThroughTheActivity() {
        val activity = org.robolectric.Robolectric.buildActivity(com.fenvavo.app.ui.MainActivity::class.java).setup().get()
        var backs = 0
        val onBack = object : k3.e_2 {
            override fun g(a: Any?, b: Any?): Any? = backs++
        }
        activity.setContent { BackGestureHandler(onBack = onBack) }
        // Idling the main looper lets the composition register its back callback before the press
        // is sent.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // A single back press reaches the handler exactly once.
        assertEquals(1, backs)
    }
}
