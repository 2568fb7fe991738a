package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.FlowCollector

class SearchActiveAltCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<InvoicesReportSearchQuery> {
    // True when any of the text search fields is set.
    override suspend fun emit(value: InvoicesReportSearchQuery) {
        // A blank but non-null field still counts as set; only null fields give false.
        downstream.emit(value.tspReferenceId != null || value.taxId != null || value.icid != null)
    }
}
