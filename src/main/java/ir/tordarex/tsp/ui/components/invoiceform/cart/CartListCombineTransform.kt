/*
 * Packs the loading flag, cart list and categorized list into one Triple unchanged; this is the
 * state shape that the filtered and mapped cart flows take apart.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import ir.tordarex.data.model.entity.FavoriteStuffWithMeta

internal class CartListCombineTransform {
    suspend operator fun invoke(
        isLoading: Boolean,
        cartBeiList: List<FavoriteStuffWithMeta>,
        categorizedFavoriteStuff: List<CategorizedAdapter.CategorizedUiItem>,
    ): Triple<Boolean, List<FavoriteStuffWithMeta>, List<CategorizedAdapter.CategorizedUiItem>> {
        return Triple(isLoading, cartBeiList, categorizedFavoriteStuff)
    }
}
