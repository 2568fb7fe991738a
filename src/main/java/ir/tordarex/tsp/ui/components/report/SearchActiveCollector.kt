package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.FlowCollector

class SearchActiveCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<InvoicesReportSearchQuery> {
    // True when any of the text search fields is set.
    override suspend fun emit(value: InvoicesReportSearchQuery) {
        // invoiceStatuses is not checked, so a query with only a status filter yields false.
        downstream.emit(value.tspReferenceId != null || value.taxId != null || value.icid != null)
    }
}
