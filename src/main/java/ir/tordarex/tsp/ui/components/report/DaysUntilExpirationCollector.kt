/*
 * Casts each upstream value to InvoicesReportSearchQuery and emits its daysUntilExpiration, null
 * included; other value types throw ClassCastException.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.data.remote.paging.InvoicesReportPagingSource.InvoicesReportSearchQuery
import kotlinx.coroutines.flow.FlowCollector

class DaysUntilExpirationCollector<T>(
    private val collector: FlowCollector<Int?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = with(value as InvoicesReportSearchQuery) {
        collector.emit(daysUntilExpiration)
    }
}
