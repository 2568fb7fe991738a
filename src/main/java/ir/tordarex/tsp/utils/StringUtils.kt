/*
 * Context-dependent text helpers: copying a character sequence to the system clipboard, and
 * showing a possibly null value with a localized fallback.
 */
package ir.tordarex.tsp.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.core.content.ContextCompat

import ir.tordarex.tsp.R

public fun CharSequence.copyToClipboard(context: Context) {
    val clipboardService = ContextCompat.getSystemService(context, ClipboardManager::class.java)
    // Does nothing if the clipboard service is unavailable. The clip label is empty.
    clipboardService?.setPrimaryClip(ClipData.newPlainText("", this))
}

public fun Any?.toDisplayString(context: Context): String {
    // Only null takes the R.string.undefined text. Anything else uses its own toString.
    return this?.toString() ?: context.resources.getString(R.string.undefined)
}
