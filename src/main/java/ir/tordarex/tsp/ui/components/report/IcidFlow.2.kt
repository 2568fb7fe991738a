package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the icid of every query, nulls and repeats included; nothing is filtered.
 */
class IcidFlow(private val upstream: Flow<InvoicesReportSearchQuery>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(IcidCollector(collector))
    }
}
