/*
 * Runs collectBooleanChanges on the flow only while the given owner is at least STARTED,
 * restarting it on each return to STARTED. The call suspends until the owner is destroyed.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun InvoiceFormContainerFragment.collectBooleanChangesAtStarted(
    it: LifecycleOwner, booleanFlow: Flow<Boolean>
) = it.repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectBooleanChanges(booleanFlow)
}
