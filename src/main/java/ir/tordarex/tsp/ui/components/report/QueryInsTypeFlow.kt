/*
 * Projects each upstream search query onto its nullable InsType list, one emission per query,
 * without filtering.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource
import ir.tordarex.intagrate.enums.InsType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryInsTypeFlow(
    private val upstream: Flow<InvoicesReportPagingSource.InvoicesReportSearchQuery>
) : Flow<List<InsType>?> {

    override suspend fun collect(collector: FlowCollector<List<InsType>?>) {
        // Null lists are emitted too, so collectors must handle them.
        upstream.collect { value ->
            collector.emit(value.insType)
        }
    }
}
