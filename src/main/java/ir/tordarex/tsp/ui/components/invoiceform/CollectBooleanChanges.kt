/*
 * Passes each Boolean the flow emits to onBooleanChanged, suspending until the flow completes or
 * the calling coroutine is cancelled.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun InvoiceFormContainerFragment.collectBooleanChanges(flow: Flow<Boolean>) =
    flow.collectLatest {
        onBooleanChanged(it)
    }
