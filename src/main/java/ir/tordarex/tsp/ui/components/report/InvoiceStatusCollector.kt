/*
 * Adapts a status-list collector to receive search queries, passing on each query's invoice
 * statuses.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.FlowCollector

class InvoiceStatusCollector(private val downstream: FlowCollector<List<String>>) : FlowCollector<InvoicesReportSearchQuery> {
    override suspend fun emit(value: InvoicesReportSearchQuery) {
        // A null status list becomes an empty list.
        downstream.emit(value.invoiceStatuses.orEmpty())
    }
}
