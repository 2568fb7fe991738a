/*
 * A function object passed to the stage dialog that adjusts the built form for one cart item. It
 * caps the amount field and, for jewellery-pattern headers, applies gold field settings from the
 * user config.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.tsp.databinding.DialogForminatorBinding
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout
import ir.tordarex.tsp.ui.generic.inputfilter.MaxValueInputFilter

internal class EditBeiItemCallback(
    private val fragment: CartListFragment,
    private val beiItem: FavoriteStuffWithMeta,
) : (
    DialogForminatorBinding,
    ForminatorLayout,
    TspHeaderItem?,
    TspBodyItem?,
) -> Unit {
    override fun invoke(
        binding: DialogForminatorBinding,
        forminatorLayout: ForminatorLayout,
        data: TspHeaderItem?,
        setupBeiItem: TspBodyItem?,
    ) {
        // A filter is added only when an "am" field exists and converts to an edit text.
        forminatorLayout.forminatorStage.fields["am"]?.asEditText()?.run {
            // cap the amount at the item's maximum when the item is known
            beiItem.favoriteStuffEntity.refStuff?.let {
                // The += appends, so any filters already on the field are kept.
                filters += MaxValueInputFilter(it.amMax)
            }
        }
        // The header comes from the view model, not the data argument, and the cast throws on any
        // other type.
        val headerStr = fragment.invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem
        if (headerStr.inp == InpType.PATTERN_3_JEWELLERY.code) {
            fragment.requireContext().let {
                InvoiceSubmitUseCase.applyGoldFieldsSetting(
                    it,
                    setupBeiItem,
                    fragment.invoiceSubmitViewModel.userConfigEntity,
                    forminatorLayout
                )
            }
        }
    }
}
