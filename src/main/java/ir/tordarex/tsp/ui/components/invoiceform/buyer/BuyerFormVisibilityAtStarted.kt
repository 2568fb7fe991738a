/*
 * Collects the form-visibility flow only while the owner is STARTED; collection is cancelled on
 * stop and restarts on each return.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

private suspend fun BuyerInfoFormDialogFragment.collectBuyerFormVisibilityAtStarted(owner: LifecycleOwner, flow: Flow<*>) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectBuyerFormVisibility(flow)
    }
}
