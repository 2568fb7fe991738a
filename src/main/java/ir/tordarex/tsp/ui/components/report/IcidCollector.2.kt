package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.FlowCollector

class IcidCollector(private val downstream: FlowCollector<String?>) : FlowCollector<InvoicesReportSearchQuery> {
    override suspend fun emit(value: InvoicesReportSearchQuery) {
        // Null is forwarded as is, so downstream must handle a cleared icid.
        downstream.emit(value.icid)
    }
}
