/*
 * Maps a query flow to the queries' invoice status lists; each collect runs the upstream through
 * an InvoiceStatusCollector wrapping the caller's collector.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InvoiceStatusFlow(private val upstream: Flow<InvoicesReportSearchQuery>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(InvoiceStatusCollector(collector))
    }
}
