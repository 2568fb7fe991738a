/*
 * Forwards each bill range emitted by the flow to updateBillFilter, and drops an unfinished update
 * when a newer value arrives.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun InvoicesReportFragment.collectBillFilterLatest(flow: Flow<Any>, fragment: InvoicesReportFragment) {
    return flow.collectLatest {
        fragment.updateBillFilter(fragment, it)
    }
}
