/*
 * Collects cart states while the owner's lifecycle is at least STARTED and hands each one to a
 * block built from the fragment.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class CartListStartedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>>,
    private val fragment: CartListFragment,
) {
    /**
     * Suspends until the lifecycle is destroyed. Collection is cancelled below STARTED and
     * restarts on return.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A newer value cancels a block that is still running.
            flow.collectLatest(CartListCollectLatestBlock(fragment))
        }
    }
}
