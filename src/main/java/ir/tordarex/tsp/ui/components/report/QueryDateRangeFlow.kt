/*
 * Maps each upstream search query to a pair of its start and end dates, one pair per query.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryDateRangeFlow(
    private val upstream: Flow<InvoicesReportPagingSource.InvoicesReportSearchQuery>
) : Flow<Pair<Long?, Long?>> {

    override suspend fun collect(collector: FlowCollector<Pair<Long?, Long?>>) {
        upstream.collect { value ->
            val dateFrom = value.startDate
            val dateTo = value.endDate
            // Either bound may be null and is passed on as is.
            collector.emit(dateFrom to dateTo)
        }
    }
}
