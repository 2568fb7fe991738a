/*
 * When a dialog button is pressed, hands each absent item, in list order, to the view model's
 * prepend call.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.content.DialogInterface
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta

internal class CartListPrependClickListener(
    private val absents: List<FavoriteStuffWithMeta>,
    private val fragment: CartListFragment,
) : DialogInterface.OnClickListener {
    /**
     * Neither the dialog nor the button index is used, so the dialog is not dismissed here.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        absents.forEach { beiWithMeta ->
            fragment.invoiceSubmitViewModel.prependIntoBeiList(beiWithMeta)
        }
    }
}
