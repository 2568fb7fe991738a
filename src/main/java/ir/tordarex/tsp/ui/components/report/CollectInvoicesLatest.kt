/*
 * Collects a flow so each new value cancels handling of the previous one still running; the
 * fragment builds that handler from the adapter.
 */
package ir.tordarex.tsp.ui.components.report

import ir.tordarex.tsp.ui.components.report.details.InvoicesReportPagingDataAdapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T : Any> collectInvoicesLatest(
    flow: Flow<T>,
    fragment: InvoicesReportFragment,
    adapter: InvoicesReportPagingDataAdapter,
) {
    flow.collectLatest(fragment.collectLatestAction(adapter))
}
