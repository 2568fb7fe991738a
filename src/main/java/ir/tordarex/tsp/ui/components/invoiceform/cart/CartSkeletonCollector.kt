/*
 * Switches the cart between its skeleton placeholder and the goods list from a (loading, empty)
 * pair, then passes the empty flag to the fragment's empty-cart setup.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.view.View

class CartSkeletonCollector(
    private val cartListFragment: CartListFragment
) {
    fun collect(data: Pair<Boolean, Boolean>) {
        val isLoading = data.first
        val empty = data.second

        cartListFragment.binding.skeletonLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        cartListFragment.binding.recyclerViewGoodsList.visibility = if (isLoading) View.GONE else View.VISIBLE
        // The shimmer animation follows the same flag as visibility.
        if (isLoading) cartListFragment.binding.skeletonLayout.startLoading() else cartListFragment.binding.skeletonLayout.stopLoading()

        cartListFragment.setupCartEmptyUi(empty)
    }
}
