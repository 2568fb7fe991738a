/*
 * Applies one buyer type to the add-buyer dialog. It shows or hides the bid field and sets its
 * hint, replaces the bid field's validation rule, and tells the view model whether that type has a
 * tinb dilemma, which is false for null.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import android.view.View

import ir.tordarex.formvalidator.FormElement
import ir.tordarex.formvalidator.Rule
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.domain.invoice.BuyerUseCase

internal class BidFieldUpdater(
    private val fragment: AddBuyersDialogFragment,
    private val bidFormElement: FormElement,
    private val bidRules: Map<TobType, Rule>,
): suspend (TobType?) -> Unit {
    override suspend fun invoke(tobType: TobType?) {
        with(fragment.binding.textInputLayoutBid) {
            visibility = if (tobType != null) View.VISIBLE else View.GONE
            // The string holds one "/"-separated hint per buyer type
            hint = fragment.getString(R.string.bid)
                .split("/")[tobType?.ordinal ?: 0]
        }

        // Clearing first stops the previous type's rule from lingering when the new type is null
        // or has no entry in bidRules.
        bidFormElement.clearRules()
        bidRules[tobType]?.let { bidFormElement.addRules(it) }

        fragment.viewModel.updateTinbDilemma(
            tobType?.let {
                BuyerUseCase.isThereTinbDilemma(it)
            } ?: false
        )
    }
}
