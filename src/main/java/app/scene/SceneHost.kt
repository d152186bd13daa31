/*
 * Draws a full-screen vertical gradient behind the content. The top colour is lighter when
 * config.lit is true and darker otherwise, and both fade to the same bottom colour.
 */
@file:JvmName("SceneHost")

package app.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.charger.ui.SceneConfig


@Composable
fun SceneContent(config: SceneConfig, content: K.e_2) {
    val top = if (config.lit) Color(0xFF1B2A4A) else Color(0xFF070A14)
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(top, Color(0xFF0B1020))))) {
        // The content gets the current composer and changed flags of 0.
        content.invoke(androidx.compose.runtime.currentComposer, 0)
    }
}
