/*
 * Hands each emitted sort value, together with the fixed sortItems list, to updateSortItems, and
 * keeps only the newest value.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun InvoicesReportFragment.collectSortItemsLatest(flow: Flow<Any>, fragment: InvoicesReportFragment, sortItems: List<Any>) {
    return flow.collectLatest {
        fragment.updateSortItems(sortItems, it)
    }
}
