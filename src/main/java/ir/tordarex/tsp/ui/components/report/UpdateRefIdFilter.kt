/*
 * Stores the first reference id as the REFERENCE_ID filter and shows it on the active chip, which
 * is hidden when the list is null.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.core.view.isVisible
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.report.filtering.IdFilter

fun InvoicesReportFragment.updateRefIdFilter(fragment: InvoicesReportFragment, refIds: Any?) {
    with(refIds as List<String>?) {
        fragment.filterIds[IdFilter.REFERENCE_ID] = this?.get(0)
        fragment.binding.chipActiveRefIdFilter.text = getString(R.string.reference_id_formatted, this?.firstOrNull())
        fragment.binding.chipActiveRefIdFilter.isVisible = this != null
    }
}
