/*
 * Passes each emitted reference id list, possibly null, to updateRefIdFilter, and keeps only the
 * newest pending update.
 */
package ir.tordarex.tsp.ui.components.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun InvoicesReportFragment.collectRefIdFilterLatest(flow: Flow<Any?>, fragment: InvoicesReportFragment) {
    return flow.collectLatest {
        fragment.updateRefIdFilter(fragment, it)
    }
}
