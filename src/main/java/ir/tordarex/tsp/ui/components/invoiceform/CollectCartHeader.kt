/*
 * Calls updateSubmitButtonText with the fixed destination for every header the flow emits, so the
 * button label follows cart header changes while collection runs.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun InvoiceFormContainerFragment.collectCartHeader(
    it: Flow<TspHeaderItem>, interoperable: InvoiceSubmitDestinations
) = it.collectLatest { updateSubmitButtonText(interoperable, it) }
