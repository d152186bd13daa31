/*
 * Supports a weekly share card, a status notification and the home area card, with a set of
 * standalone numeric, accessibility, input and platform helpers alongside. For sharing,
 * renderShareCard draws WeekStats onto a fixed-size bitmap, and saveBitmapForSharing writes that
 * bitmap to the cache as a PNG and returns a FileProvider Uri. buildStatusNotification turns an
 * AreaSnapshot into an ongoing notification, which notifyIfPermitted posts only when the platform
 * allows it. AreaCard composes the home card from the same snapshot using StatusIcon,
 * LightStatusBadge, InviteIllustration and ActionButton. polyFitLeastSquares relies on dotProduct,
 * and isHorizontallyStacked serves setCollectionItemInfo.
 */
@file:JvmName("ShareCardUi")

package app.fenvavo

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.translation.ViewTranslationResponse
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlin.math.sqrt
import n0.F_2
import n0.M_2
import app.charger.ui.ButtonStyle
import app.charger.ui.WeekStats
import app.charger.ui.pressScale
import app.status.AreaSnapshot
import app.status.fmtDur

/**
 * Calls the static getEmojiConsistencySet of android.text.EmojiConsistency through reflection. It
 * returns an empty set when the class or method is absent, when the call returns null, or when
 * anything throws. Catching Throwable also covers a ClassCastException from a result that is not a
 * Set. Callers receive Set<*> and must cast the elements themselves.
 */
fun emojiConsistencySet(): Set<*> {
    return try {
        val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return Collections.EMPTY_SET
        val set = result as Set<*>
        // every entry must be a code point sequence
        for (item in set) {
            // One element that is not an IntArray discards the whole set rather than being
            // filtered out.
            if (item !is IntArray) return Collections.EMPTY_SET
        }
        set
    } catch (e: Throwable) {
        Collections.EMPTY_SET
    }
}

/**
 * Starts from coordinator.o.o. While node.p() has a non-null l, it moves to node.p() when that l's
 * k is true, and otherwise to the l itself. The final !! throws NullPointerException if
 * node.I.c.A0() is null.
 */
fun rootCoordinator(coordinator: M_2): M_2 {
    var node: F_2 = coordinator.o.o
    while (node.p()?.l != null) {
        val parentLookahead = node.p()!!.l!!
        node = if (parentLookahead.k) node.p()!! else parentLookahead
    }
    return node.I.c.A0()!!
}

/**
 * Bundle.getBundle returns null for a missing key, a null value or a value of another type, and
 * all three end in the same IllegalArgumentException naming the key.
 */
fun requireBundle(bundle: Bundle, key: String): Bundle {
    return bundle.getBundle(key)
        ?: throw IllegalArgumentException("No valid saved state was found for the key '" + key +
            "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")
}

/**
 * Wraps executor, tracer, label, block and a fresh androidx.lifecycle.y_2(0) into a u1.y_2 and
 * passes it to v1.s_2.m. The value returned is a newly built u1.j_2(0), not the tracer that was
 * passed in.
 */
fun launchOperation(tracer: u1.j_2, label: String, executor: Executor, block: () -> Unit): u1.j_2 {
    val status = androidx.lifecycle.y_2(0)
    v1.s_2.m(u1.y_2(executor, tracer, label, block, status))
    return u1.j_2(0)
}

/**
 * Runs only when the database file exists under getDatabasePath. Each companion file is
 * source.path plus a suffix from v1.p_2.b and moves to destination.path plus the same suffix. A
 * failed rename is only logged, so the caller never sees an error.
 */
fun migrateDatabase(context: Context) {
    val databasePath = context.getDatabasePath("androidx.work.workdb")
    if (databasePath.exists()) {
        u1.t_2.e().a(v1.p_2.a, "Migrating WorkDatabase to the no-backup directory")
        val source = context.getDatabasePath("androidx.work.workdb")
        val destination = File(context.noBackupFilesDir, "androidx.work.workdb")
        // associate yields an insertion-ordered map and the main file pair is appended last, so
        // the suffixed files are renamed before the main database file.
        val paths = v1.p_2.b.associate { File(source.path + it) to File(destination.path + it) } +
            (source to destination)
        for ((from, to) in paths) {
            if (from.exists()) {
                // An existing destination only produces a warning; the rename is still attempted
                // over it.
                if (to.exists()) {
                    u1.t_2.e().h(v1.p_2.a, "Over-writing contents of $to")
                }
                val message = if (from.renameTo(to)) "Migrated " + from + "to " + to
                else "Renaming $from to $to failed"
                u1.t_2.e().a(v1.p_2.a, message)
            }
        }
    }
}

/**
 * Fits y to a polynomial of degree at most 2 by least squares, using a Gram-Schmidt QR
 * decomposition and back substitution. It writes coefficients[0..degree] from the constant term
 * up. x and y need at least sampleCount entries, and coefficients needs degree + 1.
 */
fun polyFitLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
    if (sampleCount == 0) {
        k0.a_2.a("At least one point must be provided")
    }
    // Degree is min(2, sampleCount - 1). With 3 or more samples the fit is quadratic, with 2 it is
    // the line through both points, and with 1 it is the constant y[0].
    var degree = 2
    if (2 >= sampleCount) {
        degree = sampleCount - 1
    }
    val terms = degree + 1
    // Row i of a holds x[h] raised to the power i for every sample h, so row 0 is all ones.
    val a = Array(terms) { FloatArray(sampleCount) }
    for (h in 0 until sampleCount) {
        a[0][h] = 1.0f
        for (i in 1 until terms) {
            a[i][h] = a[i - 1][h] * x[h]
        }
    }
    val q = Array(terms) { FloatArray(sampleCount) }
    val r = Array(terms) { FloatArray(terms) }
    // Gram-Schmidt QR decomposition
    for (j in 0 until terms) {
        val qj = q[j]
        a[j].copyInto(qj, 0, 0, sampleCount)
        for (i in 0 until j) {
            val qi = q[i]
            val dot = dotProduct(qj, qi)
            for (h in 0 until sampleCount) {
                qj[h] -= qi[h] * dot
            }
        }
        var norm = sqrt(dotProduct(qj, qj).toDouble()).toFloat()
        // The clamp avoids dividing by zero when a power row adds nothing new. For example, if
        // every x is equal, the x row is a multiple of the ones row and its remainder collapses to
        // zero.
        if (norm < 1e-06f) {
            norm = 1e-06f
        }
        val inverseNorm = 1.0f / norm
        for (h in 0 until sampleCount) {
            qj[h] *= inverseNorm
        }
        // r[j][i] = q_j · a_i for i ≥ j and 0 below, making r upper triangular. r[j][j] equals the
        // length of qj before normalising, or the clamped value.
        val rj = r[j]
        for (i in 0 until terms) {
            rj[i] = if (i < j) 0.0f else dotProduct(qj, a[i])
        }
    }
    // back substitution
    for (i in degree downTo 0) {
        // dotProduct walks q[i], which has sampleCount entries, so y beyond sampleCount is
        // ignored.
        var value = dotProduct(q[i], y)
        val ri = r[i]
        for (j in degree downTo i + 1) {
            value -= ri[j] * coefficients[j]
        }
        coefficients[i] = value / ri[i]
    }
}

/**
 * Before Android 13 there is no POST_NOTIFICATIONS runtime permission, so only the app-level
 * enabled switch is checked there. runCatching swallows any exception from notify, and the caller
 * gets no signal about whether the notification was posted.
 */
fun notifyIfPermitted(context: Context, id: Int, notification: Notification) {
    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
        && NotificationManagerCompat.from(context).areNotificationsEnabled()
    ) {
        runCatching { NotificationManagerCompat.from(context).notify(id, notification) }
    }
}

/**
 * Draws onto a 1080×1350 ARGB_8888 bitmap, and every coordinate below is an absolute pixel for
 * that size. Changing w or h therefore means moving each element by hand. The caller owns the
 * returned bitmap.
 */
fun renderShareCard(context: Context, stats: WeekStats): Bitmap {
    val w = 1080; val h = 1350
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(bmp)
    val percent = stats.uptimePct
    // The top of the background gradient is warm when uptime is at least 50 and cool otherwise,
    // including when it is null. For example, 50 gives warm and 49 gives cool.
    val bg = android.graphics.Paint().apply {
        shader = android.graphics.LinearGradient(0f, 0f, 0f, h.toFloat(),
            if (percent != null && percent >= 50) 0xFF2B1D05.toInt() else 0xFF0F1A38.toInt(), 0xFF070B17.toInt(),
            android.graphics.Shader.TileMode.CLAMP)
    }
    c.drawRect(0f, 0f, w.toFloat(), h.toFloat(), bg)
    // soft glow
    val glow = android.graphics.Paint().apply {
        shader = android.graphics.RadialGradient(w / 2f, h * 0.36f, 520f,
            0x40FFB938, 0x00FFB938, android.graphics.Shader.TileMode.CLAMP)
    }
    c.drawCircle(w / 2f, h * 0.36f, 520f, glow)

    // Builds a new anti-aliased Paint on every call. A bold paint keeps DEFAULT_BOLD, while a
    // regular one is switched to the normal default typeface.
    fun p(size: Float, color: Int, bold: Boolean = false) = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        textSize = size; this.color = color
        typeface = android.graphics.Typeface.DEFAULT_BOLD
        if (!bold) typeface = android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.NORMAL)
    }
    // logo + title
    val logo = context.getDrawable(R.drawable.ic_launcher_foreground)
    if (logo != null) {
        val s = 190; logo.setBounds(56, 40, 56 + s, 40 + s); logo.draw(c)
    }
    c.drawText("Glowline", 250f, 150f, p(56f, 0xFFECEEF1.toInt(), true))
    c.drawText("My area's light this week", 72f, 330f, p(52f, 0xFFA4ABB6.toInt()))

    // hero number
    c.drawText(percent?.let { "$it%" } ?: "\u2013", 66f, 560f, p(230f, 0xFFFFB938.toInt(), true))
    c.drawText("of the time we had light", 72f, 640f, p(48f, 0xFFECEEF1.toInt()))

    // bar chart (last days)
    val days = stats.days.takeLast(7)
    // The slot width is 936/7 ≈ 133.714 px, spanning 72 to 1008. Bars are 85.577 px wide, and the
    // 24.069 px offset centres each bar in its slot. Slot 0 starts at x ≈ 96.07, and slot 6 spans
    // roughly 898.36 to 983.93.
    val chartTop = 720f; val chartBottom = 1020f; val barW = 85.57713f
    val chartLeft = 72f
    days.forEachIndexed { i, day ->
        val x = i * 133.71428f + chartLeft + 24.068571f
        // day.second is taken as the lit fraction: top = 720 + 300·(1 − frac). A frac of 0.5 gives
        // a top of 870 and 1 fills to 720. Values outside 0..1 draw above the track or invert the
        // bar.
        val frac = day.second.toFloat()
        val track = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1C2A50.toInt() }
        c.drawRoundRect(android.graphics.RectF(x, chartTop, x + barW, chartBottom), 22f, 22f, track)
        val top = chartTop + (chartBottom - chartTop) * (1f - frac)
        val bar = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            shader = android.graphics.LinearGradient(0f, top, 0f, chartBottom,
                0xFFFFE08A.toInt(),
                0xFFFF9F1C.toInt(),
                android.graphics.Shader.TileMode.CLAMP)
        }
        c.drawRoundRect(android.graphics.RectF(x, top, x + barW, chartBottom), 22f, 22f, bar)
        // Each day label is centred under its bar, 52 px below the chart bottom at y = 1072.
        c.drawText(day.first, x + barW / 2, chartBottom + 52f, p(34f, 0xFFA4ABB6.toInt()).apply { textAlign = android.graphics.Paint.Align.CENTER })
    }

    fun drawStat(x: Float, big: String, label: String) {
        c.drawText(big, x, 1180f, p(58f, 0xFFECEEF1.toInt(), true))
        c.drawText(label, x, 1230f, p(32f, 0xFFA4ABB6.toInt()))
    }
    drawStat(72f, "${stats.outages}", "outages")
    drawStat(400f, if (stats.longestMs > 0) fmtDur(stats.longestMs) else "\u2013", "longest")
    // Maps a 24-hour value to 12-hour text: 0 becomes 12am, 9 becomes 9am, 12 becomes 12pm and 15
    // becomes 3pm. A null bestHour shows an en dash.
    val hourLabel = stats.bestHour?.toInt()?.let {
        when {
            it == 0 -> "12am"; it < 12 -> "${it}am"; it == 12 -> "12pm"; else -> "${it - 12}pm"
        }
    } ?: "\u2013"
    drawStat(730f, hourLabel, "best hour")
    // Uses the host of api.ApiClient.baseUrl() and falls back to "Glowline" when the URL yields no
    // host.
    c.drawText("Is light on near you? ${Uri.parse(api.ApiClient.baseUrl()).host ?: "Glowline"}/map", 72f, 1300f,
        p(34f, 0xFFFFB938.toInt()))
    return bmp
}

/**
 * Nulls indices from fromIndex up to but not including toIndex, and does nothing when fromIndex ≥
 * toIndex.
 */
fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        array[i] = null
    }
}

/**
 * Every call overwrites the same cache/shared/glowline-week.png. PNG is lossless, so the quality
 * value of 100 has no effect. The authority packageName + ".files" must match a FileProvider
 * declared in the manifest. mkdirs' result is ignored, and a missing directory surfaces as an
 * IOException from outputStream.
 */
@Throws(IOException::class)
fun saveBitmapForSharing(context: Context, bmp: Bitmap): Uri {
    val dir = java.io.File(context.cacheDir, "shared").apply { mkdirs() }
    val file = java.io.File(dir, "glowline-week.png")
    file.outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    return androidx.core.content.FileProvider.getUriForFile(context, "${context.packageName}.files", file)
}

/**
 * Throws ClassCastException when node's i().d has a value under u0.o_2.g, or when the parent's has
 * one under u0.o_2.f. It returns silently when there is no parent, the parent lacks u0.o_2.e, or
 * the node lacks u0.o_2.E.
 */
fun setCollectionItemInfo(info: Y0.f_2, node: u0.l_2) {
    if (node.i().d.g(u0.o_2.g) != null) {
        throw ClassCastException()
    }
    val parent = node.j() ?: return
    if (parent.i().d.g(u0.o_2.e) == null) return
    if (parent.i().d.g(u0.o_2.f) != null) {
        throw ClassCastException()
    }
    if (!node.i().d.c(u0.o_2.E)) return
    val selectableSiblings = ArrayList<u0.l_2>()
    // The position index counts the u0.o_2.E-holding children whose c.q() is smaller than the
    // node's. For example, with three such children and the node's value greater than two of them,
    // the index is 2.
    val children = u0.l_2.h(4, parent)
    var index = 0
    for (i in 0 until children.size) {
        val child = children[i]
        if (child.i().d.c(u0.o_2.E)) {
            selectableSiblings.add(child)
            if (child.c.q() < node.c.q()) {
                index++
            }
        }
    }
    if (selectableSiblings.isNotEmpty()) {
        val horizontal = isHorizontallyStacked(selectableSiblings)
        // Horizontal stacking puts the index in the column, giving (row 0, column 2) in that
        // example, and vertical stacking puts it in the row. The selected flag is the Boolean
        // under u0.o_2.E, or false when it is absent.
        val rowIndex = if (horizontal) 0 else index
        val columnIndex = if (horizontal) index else 0
        val selected = (node.i().d.g(u0.o_2.E) ?: false) as Boolean
        info.a.setCollectionItemInfo(
            AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false, selected)
        )
    }
}

/**
 * The base slot is writer.f − writer.a[writer.b − 1].b, which requires writer.b ≥ 1. For example,
 * f = 10 and a[b−1].b = 4 give base 6, so index 2 writes slot 8.
 */
fun setSlot(writer: D.J_2, index: Int, value: Any?) {
    writer.e[writer.f - writer.a[writer.b - 1].b + index] = value
}

/**
 * Uses the same base as setSlot and writes both values after computing it once.
 */
fun setSlots(writer: D.J_2, index: Int, value: Any?, otherIndex: Int, otherValue: Any?) {
    val base = writer.f - writer.a[writer.b - 1].b
    val slots = writer.e
    slots[index + base] = value
    slots[base + otherIndex] = otherValue
}

/**
 * Uses the "status" channel. The notification is always ongoing, alerts only once, is public, and
 * asks for immediate foreground-service display. Tapping opens the app's launch intent, or an
 * empty Intent when the package has none.
 */
fun buildStatusNotification(context: Context, snapshot: AreaSnapshot?): Notification {
    val builder = NotificationCompat.Builder(context, "status")
    builder.setSmallIcon(R.drawable.ic_status)
    builder.setColor(0xFFFFB938.toInt())
    val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    builder.setContentIntent(
        PendingIntent.getActivity(context, 0, launchIntent ?: Intent(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    )
    builder.setOngoing(true)
    builder.setOnlyAlertOnce(true)
    builder.setShowWhen(false)
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
    if (snapshot != null) {
        val since = snapshot.sinceMs
        // The detailed text is used only when the state is known and sinceMs is nonzero. Otherwise
        // the method falls through to the low-priority waiting content.
        if (snapshot.isKnown && since != 0L) {
            val text = if (snapshot.isGridOn) {
                context.getString(R.string.notif_on_text)
            } else {
                // When grid is off and etaMs is present, the text becomes notif_off_estimate
                // filled with fmtDur(etaMs), and the plain off text is used otherwise.
                val usual = snapshot.etaMs
                if (usual != null) context.getString(R.string.notif_off_estimate, fmtDur(usual))
                else context.getString(R.string.notif_off_text)
            }
            builder.setContentTitle(
                context.getString(if (snapshot.isGridOn) R.string.notif_on_title else R.string.notif_off_title)
            )
            builder.setContentText(text)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
            // setWhen with the chronometer makes the shade count up from the moment the state last
            // changed.
            builder.setWhen(since)
            builder.setUsesChronometer(true)
            builder.setShowWhen(true)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // The promoted-ongoing extra is true only for the exact state string "GRID_OFF".
            builder.addExtras(Bundle().apply {
                putBoolean(NotificationCompat.EXTRA_REQUEST_PROMOTED_ONGOING, snapshot.state == "GRID_OFF")
            })
            return builder.build()
        }
    }
    builder.setContentTitle(context.getString(R.string.notif_waiting_title))
    builder.setContentText(context.getString(R.string.notif_waiting_text))
    builder.setPriority(NotificationCompat.PRIORITY_LOW)
    return builder.build()
}

/**
 * Copies the four fields a, b, c and d in that order.
 */
fun toInsetsValues(insets: S0.b_2): r.B_2 {
    return r.B_2(insets.a, insets.b, insets.c, insets.d)
}

/**
 * Shows three modes: lit when isGridOn, off when state is "GRID_OFF", and idle otherwise, with
 * colours cross-fading over 700 ms. The card body is clickable and opens the map. now comes from
 * the caller, so durations and ages refresh only when the caller recomposes with a new time.
 */
@Composable
fun AreaCard(
    snapshot: AreaSnapshot?,
    offline: Boolean,
    now: Long,
    onOpenMap: () -> Unit,
    onShare: () -> Unit,
    onInvite: () -> Unit,
    modifier: Modifier
) {
    // If isGridOn is true and state is also "GRID_OFF", lit wins for colours and title because it
    // is checked first.
    val lit = snapshot != null && snapshot.isGridOn
    val off = snapshot != null && snapshot.state == "GRID_OFF"
    val cardStart by animateColorAsState(
        if (lit) ColorTokens.litCardStart else if (off) ColorTokens.offCardStart else ColorTokens.idleCardStart,
        tween(700), label = "cardStart"
    )
    val cardEnd by animateColorAsState(
        if (lit) ColorTokens.litCardEnd else if (off) ColorTokens.offCardEnd else ColorTokens.idleCardEnd,
        tween(700), label = "cardEnd"
    )
    val cardFg by animateColorAsState(
        if (lit) ColorTokens.colorOnPrimary else ColorTokens.colorOnSurface,
        tween(700), label = "cardFg"
    )
    val cardFgDim = cardFg.copy(alpha = if (lit) 0.72f else 0.7f)
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(28.dp)
    // pressScale and clickable share one interactionSource, so a press drives the scale.
    // indication = null removes the default ripple.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .pressScale(interactionSource)
            .clip(shape)
            .background(Brush.linearGradient(listOf(cardStart, cardEnd), start = Offset.Zero, end = Offset(900f, 900f)))
            .border(1.dp, if (off) ColorTokens.offCardBorder else Color.White.copy(alpha = 0.06f), shape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onOpenMap)
            .padding(22.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            StatusIcon(tint = if (lit) ColorTokens.colorOnPrimary else if (off) ColorTokens.offIconTint else ColorTokens.colorLabel)
            Spacer(Modifier.width(12.dp))
            Text(
                "YOUR AREA",
                color = cardFgDim,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.6.em
            )
            Spacer(Modifier.weight(1f))
            // The pulse badge and LIVE/OFFLINE text appear only for a known snapshot. The badge
            // pulses only when online.
            if (snapshot != null && snapshot.isKnown) {
                LightStatusBadge(
                    if (lit) ColorTokens.colorOnPrimary else ColorTokens.colorAccent,
                    !offline,
                    snapshot.fetchedAt
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    if (offline) "OFFLINE" else "LIVE",
                    color = cardFgDim,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.8.em
                )
            }
        }
        Spacer(Modifier.size(6.dp))
        // The title is chosen in order. A known snapshot that is neither lit nor off reads
        // "Waiting for neighbours".
        val title = when {
            snapshot == null -> "Checking your area\u2026"
            lit -> "Light dey"
            off -> "No light"
            else -> "Waiting for neighbours"
        }
        AnimatedContent(
            targetState = title,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "areaTitle"
        ) { text ->
            Text(text, color = cardFg, fontSize = 30.sp, fontWeight = FontWeight.SemiBold, lineHeight = 36.sp)
        }
        // Elapsed time is now − sinceMs. For example, 5,400,000 ms is passed to fmtDur.
        if (snapshot != null && snapshot.isKnown && snapshot.sinceMs > 0L) {
            Text(
                (if (lit) "On" else "Off") + " for " + fmtDur(now - snapshot.sinceMs),
                color = cardFgDim,
                fontSize = 18.sp
            )
        } else if (snapshot != null && !snapshot.isKnown) {
            InviteIllustration()
            Text(
                "Your window is lit. Glowline needs a few more phones on your street to read the light. Invite your neighbours.",
                color = cardFgDim,
                fontSize = 15.sp,
                lineHeight = 21.sp
            )
            Spacer(Modifier.size(4.dp))
            ActionButton("Invite neighbours on WhatsApp", onInvite)
        }
        // The "usually back" pill needs both the off mode and a non-null etaMs.
        val usualMs = if (off) snapshot?.etaMs else null
        if (usualMs != null) {
            val pill = RoundedCornerShape(50)
            Box(
                Modifier
                    .padding(top = 6.dp)
                    .clip(pill)
                    .background(ColorTokens.colorPrimary.copy(alpha = 0.12f))
                    .border(1.dp, ColorTokens.colorPrimary.copy(alpha = 0.3f), pill)
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    "Usually back in about " + fmtDur(usualMs),
                    color = ColorTokens.colorPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        Spacer(Modifier.size(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The first matching branch wins, so offline with a snapshot shows the stale notice
            // instead of the update age.
            val footer = when {
                offline && snapshot != null -> "Offline \u00b7 showing last known"
                offline -> "Could not reach Glowline"
                snapshot != null -> {
                    val updatedAt = snapshot.fetchedAt
                    if (updatedAt > 0L) {
                        val age = now - updatedAt
                        // Minutes are truncated. An age of 59,999 ms reads "just now", 600,000
                        // reads "10 min ago", and 3,600,000 switches to fmtDur. A negative age
                        // also reads "just now", and fetchedAt ≤ 0 leaves the footer blank.
                        val minutes = age / 60000
                        when {
                            minutes < 1L -> "Updated just now"
                            minutes < 60L -> "Updated $minutes min ago"
                            else -> "Updated " + fmtDur(age) + " ago"
                        }
                    } else {
                        ""
                    }
                }
                else -> ""
            }
            Text(footer, Modifier.weight(1f), color = cardFgDim, fontSize = 13.sp)
            if (snapshot != null && snapshot.isKnown) {
                Text(
                    "Share",
                    Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onShare)
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    color = cardFg,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.width(4.dp))
            }
            // This text has no click handler; tapping it reaches the card-level clickable that
            // calls onOpenMap.
            Text("Open live map", color = cardFg, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
}

@Composable
@JvmName("SectionHeader")
fun SectionHeader(
    text: String,
    color: Color = ColorTokens.colorMuted
)
{
    // Applies a fixed 16 sp size with a 24 sp line height; only the colour can be changed.
    Text(text, color = color, fontSize = 16.sp, lineHeight = 24.sp)
}

@Composable
fun Dot(modifier: Modifier = Modifier, color: Color = ColorTokens.colorAccent) {
    // Without an explicit radius, drawCircle uses half the smaller side of the 22 dp canvas,
    // centred.
    Canvas(modifier.size(22.dp)) {
        drawCircle(color)
    }
}

@Composable
fun CheckRow(text: String, isOk: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the dot cross-fades when isOk changes; the text colour switches at once.
        AnimatedContent(
            targetState = isOk,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "check"
        ) { done ->
            Dot(color = if (done) ColorTokens.colorAccent else ColorTokens.colorMuted)
        }
        Spacer(Modifier.width(12.dp))
        Text(
            text,
            color = if (isOk) ColorTokens.colorOnSurface else ColorTokens.colorMuted,
            fontSize = 16.sp
        )
    }
}

fun defaultDensity(): I0.d_2 {
    // Passes 1.0f for both arguments.
    return I0.d_2(1.0f, 1.0f)
}

@Composable
fun ActionButton(
    label: String,
    onClick: () -> Unit,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
)
{
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(16.dp)
    // Each style maps to a background and content colour pair. GHOST and DANGER have transparent
    // backgrounds, so the disabled alpha factor leaves them invisible.
    val (background, content) = when (style) {
        ButtonStyle.PRIMARY -> ColorTokens.colorPrimary to ColorTokens.colorOnPrimary
        ButtonStyle.SECONDARY -> Color.White.copy(alpha = 0.07f) to ColorTokens.colorOnSurface
        ButtonStyle.GHOST -> Color.Transparent to ColorTokens.colorMuted
        ButtonStyle.DANGER -> Color.Transparent to ColorTokens.colorError
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .pressScale(interactionSource)
            .clip(shape)
            .background(if (!enabled) background.copy(alpha = background.alpha * 0.4f) else background)
            .then(
                if (style == ButtonStyle.SECONDARY) Modifier.border(1.dp, Color.White.copy(alpha = 0.08f), shape)
                else Modifier
            )
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            label,
            color = if (!enabled) content.copy(alpha = 0.5f) else content,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun InfoCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(20.dp)
    // The caller's content is laid out in a column with 10 dp between children.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color.White.copy(alpha = 0.05f))
            .border(1.dp, Color.White.copy(alpha = 0.06f), shape)
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        content()
    }
}

@Composable
@JvmName("LightStatusBadge")
fun LightStatusBadge(
    color: Color,
    live: Boolean,
    updatedAtMs: Long
)
{
    // The pulse value is the halo alpha factor. It survives recomposition and starts at 0, so no
    // halo shows until a live update arrives.
    val pulse = remember { Animatable(0f) }
    // restart the pulse whenever a fresh reading arrives
    LaunchedEffect(updatedAtMs) {
        // The effect is keyed only on updatedAtMs. Turning live on without a new timestamp does
        // not pulse, and a new timestamp while not live leaves the halo where it is.
        if (live) {
            pulse.snapTo(1f)
            pulse.animateTo(0f, tween(1200))
        }
    }
    Canvas(Modifier.size(14.dp)) {
        val radius = size.minDimension / 2
        drawCircle(color.copy(alpha = pulse.value * 0.4f), radius = radius)
        // The inner dot is half the badge radius and drops to half alpha when not live.
        drawCircle(if (live) color else color.copy(alpha = 0.5f), radius = radius / 2)
    }
}

@Composable
fun Caption(text: String)
{
    Text(
        text = text,
        color = ColorTokens.colorLabel,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun LoadingIndicator(modifier: Modifier) {
    // The caller must pass a modifier; it is combined with a fixed 28 dp size.
    CircularProgressIndicator(modifier.size(28.dp), color = ColorTokens.colorPrimary, strokeWidth = 3.dp)
}

fun createParagraph(
    text: String,
    style: x0.F_2,
    constraints: Long,
    density: I0.d_2,
    fontFamilyResolver: A0.d_2,
    maxLines: Int
): x0.a_2 {
    // Passes empty lists for the two list arguments and 1 as the third argument of x0.a_2.
    return x0.a_2(E0.d_2(text, style, emptyList(), emptyList(), fontFamilyResolver, density), maxLines, 1, constraints)
}

@Composable
fun BackGestureHandler(enabled: Boolean = true, onBack: k3.e_2) {
    // The remembered callback object is created once. Its d and e fields are rewritten when
    // currentOnBack or the scope changes, and the remember keys make that happen during
    // composition.
    val currentOnBack by rememberUpdatedState(onBack)
    val onBackScope = rememberCoroutineScope()
    val backCallBack = remember {
        d.i_2(enabled).apply {
            d = onBackScope
            e = currentOnBack
        }
    }
    remember(currentOnBack, onBackScope) {
        backCallBack.e = currentOnBack
        backCallBack.d = onBackScope
    }
    // isEnabled is synced in an effect, so a flip in enabled takes effect after composition rather
    // than during it.
    LaunchedEffect(enabled) {
        backCallBack.isEnabled = enabled
    }
    // The owner is resolved in order: the composition local, then the view-tree tag walked up
    // through parents, then the ContextWrapper chain. checkNotNull throws IllegalStateException if
    // all three fail.
    var owner: c.D_2? = d.f_2.a.current
    if (owner == null) {
        // walk up the view tree looking for a dispatcher owner
        var view: View? = LocalView.current
        while (view != null) {
            owner = view.getTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner) as? c.D_2
            if (owner != null) break
            view = r2.b_2.v(view) as? View
        }
    }
    if (owner == null) {
        var context: Context? = LocalContext.current
        // The walk stops at the first context that is not a ContextWrapper. Activities are
        // ContextWrappers, so an activity owner is found this way.
        while (context is ContextWrapper) {
            if (context is c.D_2) {
                owner = context
                break
            }
            context = context.baseContext
        }
    }
    val resolvedOwner = checkNotNull(owner) {
        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
    }
    val dispatcher = resolvedOwner.a()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Registering with lifecycleOwner makes the dispatcher honour the callback only while that
    // lifecycle is started. Disposal, or a change of owner or dispatcher, removes the callback.
    DisposableEffect(lifecycleOwner, dispatcher) {
        dispatcher.addCallback(lifecycleOwner, backCallBack)
        onDispose { backCallBack.remove() }
    }
}

/**
 * Each Long packs two float bits, x in the high 32 bits and y in the low 32. The size is added to
 * the offset, so offset (10, 20) with size (30, 40) gives (10, 20, 40, 60).
 */
fun rectOf(offset: Long, size: Long): U.c_2 {
    val left = Float.fromBits((offset shr 32).toInt())
    val top = Float.fromBits((offset and 0xffffffffL).toInt())
    val right = Float.fromBits((size shr 32).toInt()) + left
    val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + top
    return U.c_2(left, top, right, bottom)
}

@Composable
fun Title(text: String) {
    Text(
        text,
        color = ColorTokens.colorOnSurface,
        fontSize = 30.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 36.sp
    )
}

@Composable
fun UpperCaseLabel(label: String) {
    Text(
        label.uppercase(),
        color = ColorTokens.colorLabel,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.5.em
    )
}

@Composable
@JvmName("StatusIcon")
fun StatusIcon(
    modifier: Modifier = Modifier,
    tint: Color = ColorTokens.colorLabel
)
{
    Image(
        painter = painterResource(R.drawable.ic_status),
        contentDescription = null,
        modifier = modifier.size(34.dp),
        colorFilter = ColorFilter.tint(tint)
    )
}

@Composable
fun InviteIllustration(modifier: Modifier = Modifier) {
    Canvas(modifier.fillMaxWidth().height(112.dp)) {
        drawCircle(ColorTokens.colorPrimary.copy(alpha = 0.2f), radius = size.height / 3)
    }
}

fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Y2.g_2): String {
    // Initial capacity is a length-based estimate, and the builder grows past it if needed.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        // An element that is the collection itself prints as "(this Collection)" instead of
        // recursing into its own string. For example, two elements 1 and 2 give "[1, 2]".
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    builder.append("]")
    return builder.toString()
}

fun addPointerInputChange(tracker: i0.d_2, change: h0.k_2) {
    val yTracker = tracker.b
    val xTracker = tracker.a
    val uptime = change.b
    // When h0.t_2.a(change) is true, both trackers' d arrays are nulled, their e counters are
    // zeroed and tracker.c is cleared before any sample is added.
    if (h0.t_2.a(change)) {
        xTracker.d.fill(null, 0, xTracker.d.size)
        xTracker.e = 0
        yTracker.d.fill(null, 0, yTracker.d.size)
        yTracker.e = 0
        tracker.c = 0L
    }
    if (!h0.t_2.b(change)) {
        // Historical entries are fed before the current position, so samples reach xTracker.a and
        // yTracker.a in time order. Each packed position splits into x from the high bits and y
        // from the low bits.
        val history = change.k ?: emptyList()
        for (i in 0 until history.size) {
            val historical = history[i]
            val position = historical.c
            xTracker.a(historical.a, Float.fromBits((position shr 32).toInt()))
            yTracker.a(historical.a, Float.fromBits((position and 0xffffffffL).toInt()))
        }
        val position = change.l
        xTracker.a(uptime, Float.fromBits((position shr 32).toInt()))
        yTracker.a(uptime, Float.fromBits((position and 0xffffffffL).toInt()))
    }
    // a long pause before release invalidates the collected samples
    if (h0.t_2.b(change) && uptime - tracker.c > 40L) {
        xTracker.d.fill(null, 0, xTracker.d.size)
        xTracker.e = 0
        yTracker.d.fill(null, 0, yTracker.d.size)
        yTracker.e = 0
        tracker.c = 0L
    }
    // tracker.c is stored last and unconditionally, so the next call measures its gap from this
    // change.
    tracker.c = uptime
}

fun isHorizontallyStacked(items: ArrayList<u0.l_2>): Boolean {
    // With fewer than two items the method returns true without measuring.
    if (items.size >= 2) {
        val deltas: List<U.b_2> = if (items.size <= 1) {
            emptyList()
        } else {
            val result = ArrayList<U.b_2>()
            var previous = items[0]
            for (i in 1..items.lastIndex) {
                val current = items[i]
                // Takes absolute x and y differences between consecutive items' packed e().a()
                // positions and repacks them into one U.b_2 per pair.
                val dx = abs(Float.fromBits((previous.e().a() shr 32).toInt()) -
                    Float.fromBits((current.e().a() shr 32).toInt()))
                val dy = abs(Float.fromBits((previous.e().a() and 0xffffffffL).toInt()) -
                    Float.fromBits((current.e().a() and 0xffffffffL).toInt()))
                result.add(U.b_2((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)))
                previous = current
            }
            result
        }
        // A single delta is used as is; more are folded left to right with U.b_2.e.
        val total: Long = if (deltas.size == 1) {
            deltas.first().a
        } else {
            if (deltas.isEmpty()) {
                K0.a_2.b("Empty collection can't be reduced.")
            }
            var accumulator = deltas.first()
            for (i in 1..deltas.lastIndex) {
                accumulator = U.b_2(U.b_2.e(accumulator.a, deltas[i].a))
            }
            accumulator.a
        }
        val x = Float.fromBits((total shr 32).toInt())
        // Returns false unless the combined y is strictly less than the combined x, so equal
        // values or NaN count as not horizontal.
        if (!(Float.fromBits((total and 0xffffffffL).toInt()) < x)) {
            return false
        }
    }
    return true
}

fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): E1.i_2 {
    val builder = NetworkRequest.Builder()
    // A capability the builder rejects with IllegalArgumentException is skipped instead of failing
    // the request.
    for (capability in capabilities) {
        try {
            builder.addCapability(capability)
        } catch (e: IllegalArgumentException) {
            val logger = u1.t_2.e()
            // The warning is written only when the logger's level allows it.
            if (logger.a <= Log.WARN) {
                Log.w(E1.i_2.b, "Ignoring adding capability '$capability'", e)
            }
        }
    }
    for (transport in transports) {
        // Transport types get no such guard, so a rejected transport propagates its exception out
        // of this method.
        builder.addTransportType(transport)
    }
    return E1.i_2(builder.build())
}

fun onVirtualViewTranslationResponses(delegate: Q.d_2, responses: LongSparseArray<ViewTranslationResponse>) {
    // Any missing step is skipped silently: no response, no value, no text, no semantics entry, no
    // node, no action or no handler. Only entries that survive every check get the translated
    // text, wrapped in x0.e_2.
    for (i in 0 until responses.size()) {
        val key = responses.keyAt(i)
        val response = responses.get(key) ?: continue
        val value = E1.h_2.g(response) ?: continue
        val text = value.text ?: continue
        val semanticsInfo = delegate.e().b(key.toInt()) as o0.A0_2? ?: continue
        val node = semanticsInfo.a ?: continue
        val action = node.d.d.g(u0.g_2.j) as u0.a_2? ?: continue
        val handler = action.b as ((Any?) -> Any?)? ?: continue
        handler(x0.e_2(text.toString()))
    }
}

/**
 * Iterates a's length, so b must be at least as long or the index throws. Empty arrays give 0.
 */
fun dotProduct(a: FloatArray, b: FloatArray): Float {
    var sum = 0.0f
    for (i in a.indices) {
        sum += a[i] * b[i]
    }
    return sum
}

fun fastCbrt(x: Float): Float {
    // bit-level first guess, refined by two Newton iterations
    val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // Each step computes e − (e − x/e²)/3, which is (2e + x/e²)/3. An exact root is a fixed point:
    // e = 2 with x = 8 stays 2. The result is an approximation.
    val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
    return refined - (refined - x / (refined * refined)) * 0.33333334f
}

/**
 * Declares store and compare-and-set operations on N0.h_2 futures and N0.g_2 waiters, with the
 * mechanism left to subclasses. onFlagChanged does nothing unless overridden.
 */
abstract class AtomicUpdater {
    open fun onFlagChanged(flag: Boolean) {}

    abstract fun putNext(waiter: N0.g_2, next: N0.g_2?)

    abstract fun putThread(waiter: N0.g_2, thread: Thread?)

    abstract fun setFlag(flag: Boolean)

    abstract fun casListeners(future: N0.h_2, expect: N0.d_2?, update: N0.d_2?): Boolean

    abstract fun casValue(future: N0.h_2, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: N0.h_2, expect: N0.g_2?, update: N0.g_2?): Boolean
}

/** A number in the card's large type (counts such as pending events). */
@Composable
fun LongLabel(value: Long, modifier: Modifier) {
    // Uses plain toString, so 12345 shows without grouping and negatives keep their minus sign.
    Text(value.toString(), modifier, color = ColorTokens.colorOnSurface, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
}
