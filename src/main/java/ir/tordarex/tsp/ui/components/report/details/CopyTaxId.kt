/*
 * Copies the detailed invoice's tax id to the clipboard with a short toast; a null header or id
 * skips both.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.widget.Toast
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.copyToClipboard

internal suspend fun InvoiceBaseInfoFragment.copyTaxId() {
    val textToCopy = detailedInvoice.hei?.taxid
    textToCopy?.let {
        Toast.makeText(requireContext(), R.string.copied, Toast.LENGTH_SHORT).show()
        it.copyToClipboard(requireContext())
    }
}
