/*
 * Wraps a cart item into a function object; each time it receives the form's field state flows, it
 * asks the view model, through the fragment's lifecycle scope, to update that item from them.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.lifecycleScope
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import kotlinx.coroutines.flow.StateFlow
import unnamed.debounceUpdate

internal class CartListFragmentBeiItemUpdateCallback(
    private val fragment: CartListFragment,
    private val beiItem: FavoriteStuffWithMeta,
) : (Map<String, StateFlow<String>>) -> Unit {
    override fun invoke(forminatorStateFlowMap: Map<String, StateFlow<String>>) {
        // The fragment's shared interval and beiUpdateJob are passed on each call, so every item's
        // callback feeds the same job rather than a job of its own.
        fragment.lifecycleScope.debounceUpdate(fragment.beiDebounceInterval, fragment.beiUpdateJob) {
            fragment.invoiceSubmitViewModel.updateBeiItemFromForminator(
                forminatorStateFlowMap,
                beiItem,
            )
        }
    }
}
