/*
 * While the lifecycle is at least STARTED, reacts to each cart goods list only when the user
 * config enables categorized stuffs in the cart, showing the horizontal categories wrap and
 * resubmitting a mutable copy of the list to the categorized adapter.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CategorizedCartVisibilityCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<List<CategorizedAdapter.CategorizedUiItem>>,
    private val cartListFragment: CartListFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { cartGoods ->
                val categorizeMode =
                    cartListFragment.invoiceSubmitViewModel.userConfigEntity.configMeta.showCategorizedStuffsInCart

                // A null config value acts like false, so the list is ignored.
                if (categorizeMode == true) {
                    // The wrap is only ever made visible here, so a later list of one or zero
                    // items leaves it as it was.
                    if (cartGoods.size > 1) cartListFragment.binding.layoutHorizontalCategoriesWrap.visibility =
                        View.VISIBLE

                    val recyclerView = cartListFragment.binding.recyclerViewGoodsList

                    (recyclerView.adapter as? CategorizedAdapter)?.submitList(cartGoods.toMutableList())
                }
            }
        }
    }

}
