/*
 * Maps each query to whether tspReferenceId, taxId or icid is non-null, by collecting the upstream
 * through a SearchActiveAltCollector around the caller's collector.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchActiveAltFlow(private val upstream: Flow<InvoicesReportSearchQuery>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SearchActiveAltCollector(collector))
    }
}
