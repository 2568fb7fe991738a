/*
 * Turns each cart state into a pair of the loading flag and an emptiness flag. It emits once for
 * every upstream value, loading ones included, and reads the categorized setting from the
 * fragment's view model each time.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CartListMappedFlow(
    private val upstream: Flow<Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>>,
    private val fragment: CartListFragment,
) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        upstream.collect(object : FlowCollector<Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>> {
            override suspend fun emit(value: Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>) {
                val (isLoading, cartBeiList, categorizedList) = value
                // A null setting counts as off, so only the cart list decides emptiness.
                val showCategorized = fragment.invoiceSubmitViewModel.userConfigEntity.configMeta.showCategorizedStuffsInCart == true
                // Emits the loading flag together with whether the cart counts as empty
                val isEmpty = if (showCategorized) cartBeiList.isEmpty() && categorizedList.isEmpty() else cartBeiList.isEmpty()
                // Example: an empty cart with two categorized items gives false in categorized
                // mode and true otherwise.
                collector.emit(Pair(isLoading, isEmpty))
            }
        })
    }
}
