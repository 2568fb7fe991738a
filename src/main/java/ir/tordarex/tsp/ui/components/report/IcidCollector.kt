/*
 * Casts each upstream value to InvoicesReportSearchQuery and emits its icid, possibly null; other
 * value types throw ClassCastException.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.FlowCollector

class IcidCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = with(value as InvoicesReportSearchQuery) {
        collector.emit(icid)
    }
}
