/*
 * Casts each upstream value to InvoicesReportSearchQuery and emits sort paired with sortIsDesc;
 * other value types throw ClassCastException.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.FlowCollector

class SortCollector<T>(
    private val collector: FlowCollector<Pair<String?, Boolean?>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = with(value as InvoicesReportSearchQuery) {
        collector.emit(sort to sortIsDesc)
    }
}
