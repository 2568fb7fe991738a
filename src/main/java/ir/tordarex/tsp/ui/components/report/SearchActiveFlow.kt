/*
 * Turns each query into whether tspReferenceId, taxId or icid is non-null, through a
 * SearchActiveCollector wrapped around the caller's collector.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchActiveFlow(private val upstream: Flow<InvoicesReportSearchQuery>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SearchActiveCollector(collector))
    }
}
