/*
 * Wraps a flow of cart states and passes on only the settled ones. The filter depends on the
 * user's categorized-cart setting, which it reads from the fragment's view model.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CartListFilteredFlow(
    private val upstream: Flow<Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>>,
    private val fragment: CartListFragment,
) : Flow<Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>> {
    override suspend fun collect(collector: FlowCollector<Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>>) {
        upstream.collect(object : FlowCollector<Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>> {
            override suspend fun emit(value: Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>) {
                // Example in categorized mode: a cart holding [a] with no categorized items is
                // dropped, and both lists empty passes. Outside that mode, every non-loading value
                // passes.
                val (isLoading, cartBeiList, categorizedList) = value
                // A null setting counts as off. The setting is read again for each value, so a
                // change applies from the next emission.
                val showCategorized = fragment.invoiceSubmitViewModel.userConfigEntity.configMeta.showCategorizedStuffsInCart == true
                // Drops loading states and, in categorized mode, states where only one of the two lists is filled
                if (!isLoading && if (showCategorized) (cartBeiList.isNotEmpty() && categorizedList.isNotEmpty() || cartBeiList.isEmpty() && categorizedList.isEmpty()) else true) collector.emit(value)
            }
        })
    }
}
