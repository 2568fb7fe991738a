package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.core.view.isVisible

internal suspend fun BuyerInfoFormDialogFragment.applyBuyerFormVisibility(it: Any?) {
    val isVisible = it as Boolean

    binding.forminatorLayout.isVisible = isVisible
    // Hiding the form clears buyer state; showing it keeps existing state.
    if (!isVisible) {
        buyerSelectionFormViewModel.clearBuyerStateFlow()
    }
}
