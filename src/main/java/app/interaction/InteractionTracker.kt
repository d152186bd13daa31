package app.interaction

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

/** Records an element's press interactions in its interaction source (what pressed-state visuals collect). */
class InteractionTracker(@JvmField val source: MutableInteractionSource) {
    suspend fun record(interaction: PressInteraction) = source.emit(interaction)
}
