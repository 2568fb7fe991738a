/*
 * Shows the active sort chip, labelled from the matching sort option, only when the selected pair
 * has a non-null key.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.core.view.isVisible

class SortFilterCollector(val fragment: InvoicesReportFragment, val sortItems: List<Triple<String, *, String?>>) {

    fun collect(value: Pair<String?, *>) {
        val isSorted = value.first != null
        // An option matches only when both its key and second value equal the pair's; no match or
        // a null label gives empty text.
        fragment.binding.chipActiveSort.text = sortItems.find { it.first == value.first && it.second == value.second }?.third ?: ""
        fragment.binding.chipActiveSort.isVisible = isSorted
        fragment.binding.chipSort.isActivated = isSorted
    }
}
