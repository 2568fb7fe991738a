/*
 * Mirrors a flow of favorite categories into the fragment's category chips while the owner is at
 * least started, showing the chip row or the no-items text.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.view.View
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CartListFragment.collectCategoriesAtStarted(
    owner: LifecycleOwner,
    flow: Flow<List<FavoriteStuffCategoryEntity>>,
    categoryAdapter: CategoryAdapter,
) {
    // This suspends the caller until the owner is destroyed, restarting collection on every start
    // and cancelling it on every stop.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest {
            binding.recyclerHorizontalCategoryChips.visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding.layoutHorizontalCategoriesWrap.visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding.textViewNoCategorizedItemsAvailable.visibility =
                if (it.isNotEmpty()) View.GONE else View.VISIBLE
            categoryAdapter.submitList(it)
        }
    }
}
