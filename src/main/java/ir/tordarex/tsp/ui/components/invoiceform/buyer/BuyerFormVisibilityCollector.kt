/*
 * Applies each visibility emission; collectLatest cancels an unfinished apply when a newer value
 * arrives.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BuyerInfoFormDialogFragment.collectBuyerFormVisibility(flow: Flow<*>) {
    flow.collectLatest { applyBuyerFormVisibility(it) }
}
