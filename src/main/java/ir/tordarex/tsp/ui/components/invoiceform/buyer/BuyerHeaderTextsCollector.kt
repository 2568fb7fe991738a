/*
 * Applies each emission; a newer value cancels the running apply, including collectState.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BuyerInfoFormDialogFragment.collectBuyerHeaderTexts(flow: Flow<*>) {
    flow.collectLatest { applyBuyerHeaderTexts(it) }
}
