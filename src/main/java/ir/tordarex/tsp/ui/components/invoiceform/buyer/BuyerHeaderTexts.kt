/*
 * Fills the buyer name and phone fields from headerItem, then calls collectState; a non-Boolean
 * value makes the cast throw.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

internal suspend fun BuyerInfoFormDialogFragment.applyBuyerHeaderTexts(value: Any?) {
    @Suppress("UNUSED_VARIABLE")
    val isSuccess = value as Boolean
    binding.editTextBuyerName.setText(headerItem.buyerName?.ifEmpty { "" })
    binding.editTextBuyerPhone.setText(headerItem.buyerPhone?.ifEmpty { "" })
    collectState()
}
