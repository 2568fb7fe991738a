/*
 * Restarts collection of an invoices flow each time the owner's lifecycle reaches STARTED, and
 * cancels it when it drops below that state.
 */
package ir.tordarex.tsp.ui.components.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import ir.tordarex.tsp.ui.components.report.details.InvoicesReportPagingDataAdapter

import kotlinx.coroutines.flow.Flow

suspend fun <T : Any> LifecycleOwner.collectAtStarted(
    flow: Flow<T>,
    fragment: InvoicesReportFragment,
    adapter: InvoicesReportPagingDataAdapter,
) {
    // repeatOnLifecycle returns only once the owner is destroyed, so the calling coroutine stays
    // suspended here until then.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectInvoicesLatest(flow, fragment, adapter)
    }
}
