/*
 * Maps each emitted query string to a search dialog, and converts the item picked there to a
 * favorite entry with meta before it reaches the view model.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.data.model.entity.TspBodyItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects search queries while the owner is started and opens [SearchStuffDialogFragment];
 * the picked item is prepended to the cart list.
 */
internal class CartListFragmentSearchStuffCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val fragment: CartListFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Showing the dialog does not suspend, so collectLatest never cancels mid-handling and
            // every query opens its own dialog.
            flow.collectLatest { event ->
                val query = event as String
                // The fragment's child manager hosts the dialog under a fixed tag.
                SearchStuffDialogFragment(query, { beiItem: TspBodyItem ->
                    fragment.invoiceSubmitViewModel.prependIntoBeiList(beiItem.asFavoriteStuff().asFavoriteStuffWithMeta())
                }).show(fragment.childFragmentManager, CartListFragment.SEARCH_STUFF_DIALOG_TAG)
            }
        }
    }
}
