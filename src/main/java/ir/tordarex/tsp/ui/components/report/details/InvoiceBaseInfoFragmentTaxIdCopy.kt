/*
 * Copies the fragment invoice's hei irtaxid value to the clipboard after a short copied toast, and
 * does nothing when hei or irtaxid is null.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.widget.Toast
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.copyToClipboard

internal fun copyTaxIdToClipboard(fragment: InvoiceBaseInfoFragment) {
    fragment.detailedInvoice.hei?.irtaxid?.let { taxId ->
        Toast.makeText(fragment.requireContext(), R.string.copied, Toast.LENGTH_SHORT).show()
        taxId.copyToClipboard(fragment.requireContext())
    }
}
