/*
 * Casts each upstream value to InvoicesReportSearchQuery and emits its minBill paired with
 * maxBill; a value of any other type throws ClassCastException.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.FlowCollector

class BillRangeCollector<T>(
    private val collector: FlowCollector<Pair<Double?, Double?>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = with(value as InvoicesReportSearchQuery) {
        collector.emit(minBill to maxBill)
    }
}
