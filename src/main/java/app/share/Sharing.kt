/*
 * Wraps a plain-text ACTION_SEND in a chooser and starts it with FLAG_ACTIVITY_NEW_TASK, so a
 * context that is not an Activity can launch it.
 */
@file:JvmName("Sharing")

package app.share

import android.content.Context
import android.content.Intent

/** Shares a text through the system chooser. */
fun shareText(context: Context, text: String, title: String?) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
