/*
 * Waits for the first Forminator value, then, once the owner is at least started, opens a stage
 * dialog to edit one cart body item. It wires in callbacks for updating the item and for setting
 * up its fields.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.components.invoiceform.formdialog.ForminatorStageDialogFragment
import ir.tordarex.tsp.ui.generic.forminator.toNativeStage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun CartListFragment.doOnceAtStarted(
    flow: Flow<Forminator>,
    owner: LifecycleOwner,
    beiItem: FavoriteStuffWithMeta
){
    // first() suspends until one value arrives and then stops collecting, so each call shows at
    // most one dialog.
    flow.first().also { forminator ->
        // open the edit dialog once the owner is at least started
        owner.withStateAtLeast(Lifecycle.State.STARTED) {
            ForminatorStageDialogFragment(
                forminator.cartItem.toNativeStage(),
                CartListFragmentBeiItemUpdateCallback(this@doOnceAtStarted, beiItem),
                beiItem.toBei(),
                invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem,
                EditBeiItemCallback(this@doOnceAtStarted, beiItem)
            ).show(childFragmentManager, InvoiceSubmitUseCase.EDIT_BEI_ITEM)
        }
    }
}
