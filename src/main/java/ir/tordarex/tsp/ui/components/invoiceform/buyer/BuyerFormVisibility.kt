/*
 * Shows or hides the buyer form from a Boolean emission, clearing buyer state when hidden;
 * non-Boolean values throw.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.core.view.isVisible

internal suspend fun BuyerInfoFormDialogFragment.applyBuyerFormVisibility(fillWithTypeOne: Any?) {
    val isVisible = fillWithTypeOne as Boolean

    binding.forminatorLayout.isVisible = isVisible
    if (!isVisible) {
        buyerSelectionFormViewModel.clearBuyerStateFlow()
    }
}
