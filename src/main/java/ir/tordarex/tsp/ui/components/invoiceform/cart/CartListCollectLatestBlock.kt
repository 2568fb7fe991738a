/*
 * From each emitted triple only the third element, the prepared UI items, reaches the goods list
 * adapter; the flag and the raw list are ignored.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import ir.tordarex.data.model.entity.FavoriteStuffWithMeta

/**
 * Shows the cart's display list (flat, or under category headers) on the goods list.
 */
internal class CartListCollectLatestBlock(
    private val fragment: CartListFragment,
) : suspend (Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>) -> Unit {
    /**
     * An unset or differently typed adapter makes the safe cast null, so that update is skipped
     * silently.
     */
    override suspend fun invoke(value: Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>>) {
        (fragment.binding.recyclerViewGoodsList.adapter as? CategorizedAdapter)
            ?.submitList(value.third)
    }
}
