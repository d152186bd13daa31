// Stand-in for the shrunk androidx.activity back-pressed dispatcher owner (c.D_2) that ShareCardUi.kt reaches.
package c

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner

/** An OnBackPressedDispatcherOwner; [a] gives its dispatcher. */
interface D_2 : OnBackPressedDispatcherOwner {
    fun a(): OnBackPressedDispatcher = onBackPressedDispatcher
}
