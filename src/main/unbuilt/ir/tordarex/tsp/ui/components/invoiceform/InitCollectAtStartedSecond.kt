/*
 * Ties handling of a customer map flow to a lifecycle by passing the flow and this fragment to a
 * block helper.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun InvoiceFormContainerFragment.initCollectAtStartedSecond(
	lifecycleOwner: LifecycleOwner,
	customerMapFlow: Flow<*>
) {
	// The block reruns on each STARTED and is cancelled on stop, and the call suspends until
	// DESTROYED.
	lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
		initCollectAtStartedSecondBlock(flow = customerMapFlow, fragment = this@initCollectAtStartedSecond)
	}
}
