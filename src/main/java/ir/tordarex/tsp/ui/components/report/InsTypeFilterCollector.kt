/*
 * Applies an InsType list to the report fragment, keeping only its first entry as the filter.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.core.view.isVisible
import ir.tordarex.intagrate.enums.InsType

class InsTypeFilterCollector(val fragment: InvoicesReportFragment) {

    fun collect(list: List<InsType>?) {
        val isSelectedInsType = !list.isNullOrEmpty()

        // A null or empty list gives null here and hides the chip, so the !! below runs only for a
        // non-empty list.
        fragment.filterInsType = list?.firstOrNull()

        if (isSelectedInsType) {
            fragment.binding.chipActiveInsFilter.setText(fragment.filterInsType!!.nameStringRes)
        }

        fragment.binding.chipActiveInsFilter.isVisible = isSelectedInsType
        fragment.binding.chipInsFilter.isActivated = isSelectedInsType
    }
}
