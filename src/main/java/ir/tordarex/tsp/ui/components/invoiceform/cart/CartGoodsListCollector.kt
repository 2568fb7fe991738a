/*
 * Pushes each cart goods list from the flow into the goods recycler view's adapter while the
 * lifecycle is at least STARTED, attaching a scroll runnable that is told whether the list grew.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CartGoodsListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<List<CategorizedAdapter.CategorizedUiItem>>,
    private val cartListFragment: CartListFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { cartGoods ->
                val recyclerView = cartListFragment.binding.recyclerViewGoodsList

                // True only when the new list is longer than what the adapter holds now, e.g. 6
                // items over 5 shown; a missing adapter counts as 0 items.
                val isScrollToBottom =
                    cartGoods.size > (recyclerView.adapter?.itemCount ?: 0)

                (recyclerView.adapter as CategorizedAdapter).submitList(
                    cartGoods,
                    CartListScrollRunnable(
                        isScrollToBottom,
                        recyclerView
                    )
                )
            }
        }
    }
}
