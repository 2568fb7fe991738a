/*
 * While the owner is at least STARTED, forwards each invoice UI state to the fragment's handler.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun LifecycleOwner.collectFlowAtStarted(
    flow: Flow<InvoiceUI>,
    views: InvoiceTypeSelectionFragment,
) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels an unfinished handler call when a newer state arrives.
        flow.collectLatest(views::observeViewModelCollectLatest)
    }
}
