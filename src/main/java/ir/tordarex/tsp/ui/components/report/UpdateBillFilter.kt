/*
 * Applies a bill amount range to the fragment by storing both bounds as the min and max filter,
 * marking the bill chip active when either bound is set, and labelling the active chip with the
 * amounts in rials.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.core.view.isVisible
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.formatRials
import kotlin.Pair

fun InvoicesReportFragment.updateBillFilter(fragment: InvoicesReportFragment, billRange: Any) {
    with(billRange as Pair<Double?, Double?>) {
        val (from, to) = this
        fragment.filterMinBill = from
        fragment.filterMaxBill = to
        val activated = !(from == null && to == null)
        fragment.binding.chipBillFilter.isActivated = activated
        fragment.binding.chipActiveBillFilter.isVisible = activated
        // With from at 1000 and to null, the label is only the from text, because the empty to
        // part is trimmed.
        val formattedFrom = from?.formatRials(requireContext())
        val formattedTo = to?.formatRials(requireContext())
        // Equal bounds are shown as a single amount instead of a range
        fragment.binding.chipActiveBillFilter.text =
            if (formattedFrom == formattedTo) formattedFrom else
                "${formattedFrom?.let { getString(R.string.from_formatted, it) } ?: ""} ${formattedTo?.let { getString(R.string.to_formatted, it) } ?: ""}".trim()

    }
}
