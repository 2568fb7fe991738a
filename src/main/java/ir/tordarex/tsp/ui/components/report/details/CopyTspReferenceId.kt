/*
 * Shows a short copied toast, then puts the summary item's tspReferenceId on the clipboard; unlike
 * copyTaxId, no value is skipped.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.widget.Toast
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.copyToClipboard

internal suspend fun InvoiceBaseInfoFragment.copyTspReferenceId() {
    val textToCopy = invoiceSummaryItem.tspReferenceId
    Toast.makeText(requireContext(), R.string.copied, Toast.LENGTH_SHORT).show()
    textToCopy.copyToClipboard(requireContext())
}
