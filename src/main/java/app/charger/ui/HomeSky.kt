@file:JvmName("HomeSky")

package app.charger.ui

import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import api.ApiClient
import app.background.CoroutineBlock
import app.fenvavo.renderShareCard
import app.fenvavo.saveBitmapForSharing
import app.status.AppPrefs
import app.status.AreaSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The sky's look for an area reading: LIT on GRID_ON, DARK on GRID_OFF, NEUTRAL otherwise. */
fun themeFor(snapshot: AreaSnapshot?): ThemeMode = when (snapshot?.state) {
    "GRID_ON" -> ThemeMode.LIT
    "GRID_OFF" -> ThemeMode.DARK
    else -> ThemeMode.NEUTRAL
}

private fun skyColor(mode: ThemeMode) = when (mode) {
    ThemeMode.LIT -> Color(0xFF2B1D05)
    ThemeMode.DARK -> Color(0xFF070B17)
    ThemeMode.NEUTRAL -> Color(0xFF0B1020)
}

/** The HOME scene: a sky whose colour and glow follow the area's reading (CoroutineBlock variant 2), the skyline behind [content]. */
@Composable
fun MoodSky(snapshot: AreaSnapshot?, content: @Composable BoxScope.() -> Unit) {
    val mode = themeFor(snapshot)
    val view = LocalView.current
    val progress = remember { Animatable(1f) }
    val last = remember { mutableStateOf<ThemeMode?>(null) }
    val shown = remember { mutableStateOf(mode) }
    LaunchedEffect(mode) { CoroutineBlock(mode, view, progress, last, shown, 2).invoke(this) }
    val drawn = remember { arrayOf(skyColor(mode)) }
    val from = remember(shown.value) { drawn[0] }
    val t = progress.value
    val sky = lerp(from, skyColor(shown.value), t).also { drawn[0] = it }
    val glow = if (shown.value == ThemeMode.LIT) 0.35f * t else 0.08f * t
    // A screen's height: the steps scroll inside and need a bounded height under the root's scrolling column.
    Box(Modifier.fillMaxWidth().height(LocalConfiguration.current.screenHeightDp.dp)) {
        Canvas(Modifier.matchParentSize()) {
            drawRect(sky)
            drawCircle(Brush.radialGradient(listOf(Color(0xFFFFB938).copy(alpha = glow), Color.Transparent),
                Offset(size.width / 2, 0f), size.width * 0.8f), size.width * 0.8f, Offset(size.width / 2, 0f))
        }
        Canvas(Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(140.dp)) { VisualFactory(2).h(X.d_2(this)) }
        content()
    }
}

/** The server's week answer (GET /v1/areas/{h3}/week) as WeekStats. */
fun weekStats(json: String): WeekStats {
    val o = JSONObject(json)
    val days = o.getJSONArray("days")
    return WeekStats(if (o.isNull("uptimePct")) null else o.getInt("uptimePct"), o.optInt("outages"), o.optLong("longestMs"),
        ArrayList((0 until days.length()).map { days.getJSONArray(it).let { d -> kotlin.Pair(d.getString(0), d.getDouble(1)) } }),
        if (o.isNull("bestHour")) null else o.getInt("bestHour"))
}

/** Share my week: fetches the home area's week, draws the card and offers it as an image; false when it could not. */
suspend fun shareWeek(context: Context, prefs: AppPrefs): Boolean {
    val uri = withContext(Dispatchers.IO) {
        try {
            val h3 = java.net.URLEncoder.encode(prefs.prefs.getString("home_h3", null) ?: return@withContext null, "UTF-8")
            saveBitmapForSharing(context, renderShareCard(context, weekStats(ApiClient().send("GET", "/v1/areas/$h3/week", null))))
        } catch (e: Exception) { null }
    } ?: return false
    val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, "Share my week").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    return true
}
