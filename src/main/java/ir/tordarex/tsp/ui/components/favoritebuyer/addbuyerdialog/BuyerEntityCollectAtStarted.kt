/*
 * Runs the buyer-entity collection only while the lifecycle owner is at least STARTED.
 * repeatOnLifecycle launches BuyerEntityCollectLatest each time that state is reached and cancels
 * it when the owner drops below it. The call suspends until the owner is destroyed.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import ir.tordarex.data.model.entity.FavoriteBuyerEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class BuyerEntityCollectAtStarted(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<FavoriteBuyerEntity>,
    private val fragment: AddBuyersDialogFragment,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            block = BuyerEntityCollectLatest(flow, fragment)
        )
    }
}
