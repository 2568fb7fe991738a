/*
 * Copies text to the clipboard with the fragment's context, then shows the copied message;
 * requireContext throws if the fragment is detached.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.utils.copyToClipboard

internal suspend fun copyTextAndShowSnackbar(text: CharSequence, fragment: InvoicesReportFragment) {
    val context = fragment.requireContext()
    text.copyToClipboard(context)
    MainActivity.showSnackbar(R.string.copied)
}
