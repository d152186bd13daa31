@file:JvmName("Scheduler")

package app.schedule

import app.charger.ui.FoldOperation
import app.charger.ui.Placeholders
import app.charger.ui.javaComposable

/** Waiting for the server (restarts through FoldOperation kind 1). */
fun WaitingPlaceholder(changed: Int, composer: C.r_2) = javaComposable(composer, changed, 0x5c4e, FoldOperation(changed, 1)) {
    Placeholders.content.invoke(androidx.compose.runtime.currentComposer, 0)
}

