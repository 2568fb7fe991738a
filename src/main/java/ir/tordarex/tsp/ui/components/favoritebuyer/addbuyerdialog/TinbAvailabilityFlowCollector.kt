/*
 * Passes each availability value from the flow to onTinbAvailabilityChanged, and suspends until
 * the flow completes or the caller is cancelled.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AddBuyersDialogFragment.collectTinbAvailabilityFlow(flow: Flow<Boolean>) {
    flow.collectLatest(this::onTinbAvailabilityChanged)
}
