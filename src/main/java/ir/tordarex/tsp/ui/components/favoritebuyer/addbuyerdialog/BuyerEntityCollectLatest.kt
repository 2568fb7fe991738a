/*
 * Collects the favorite-buyer flow and writes each entity into the dialog's form through
 * FavoriteBuyerFormFiller. collectLatest cancels a fill that is still suspended when a newer
 * entity arrives.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import ir.tordarex.data.model.entity.FavoriteBuyerEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class BuyerEntityCollectLatest(
    private val flow: Flow<FavoriteBuyerEntity>,
    private val fragment: AddBuyersDialogFragment,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest(FavoriteBuyerFormFiller(fragment))
    }
}
