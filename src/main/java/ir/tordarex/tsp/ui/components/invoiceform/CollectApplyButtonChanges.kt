/*
 * Restarts collectCartHeader each time the given owner reaches STARTED and cancels it when the
 * owner drops below STARTED. The call suspends until the owner is destroyed.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import kotlinx.coroutines.flow.Flow

internal suspend fun InvoiceFormContainerFragment.collectApplyButtonChanges(
    it: LifecycleOwner, cartHeiStateFlow: Flow<TspHeaderItem>, interoperable: InvoiceSubmitDestinations
) = it.repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectCartHeader(cartHeiStateFlow, interoperable)
}
