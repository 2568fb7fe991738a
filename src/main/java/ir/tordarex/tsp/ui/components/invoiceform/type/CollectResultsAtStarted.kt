/*
 * While the owner is at least STARTED, collects form results, hiding progress for each, then
 * passing handle one callback that navigates to the form and one that shows the error.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.data.Result
import ir.tordarex.data.forminator.model.Forminator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun LifecycleOwner.collectResultsAtStarted(
    flow: Flow<Result<Forminator>>,
    views: InvoiceTypeSelectionFragment,
) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels work on an older result when a newer one arrives.
        flow.collectLatest { result ->
            views.progressHelper.hideProgress()
            result.handle({ views.navigateToForm() }, { e, _ ->
                views.showError(e)
            })
        }
    }
}
