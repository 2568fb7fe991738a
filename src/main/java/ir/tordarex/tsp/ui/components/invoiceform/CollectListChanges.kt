/*
 * Passes each list the flow emits to onListChanged; only the emission matters, because the
 * elements are not inspected here.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun InvoiceFormContainerFragment.collectListChanges(featuresStateFlow: Flow<List<*>>) =
    featuresStateFlow.collectLatest {
        onListChanged(it)
    }
