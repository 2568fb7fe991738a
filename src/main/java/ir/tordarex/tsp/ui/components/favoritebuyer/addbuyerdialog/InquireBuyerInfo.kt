/*
 * Passes the inquiry field's current text, as a string, to the view model's buyer inquiry.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

internal suspend fun inquireBuyerInfo(
    fragment: AddBuyersDialogFragment,
) {
    fragment.viewModel.inquiryBuyerInfo(
        fragment.binding.editTextTinbInquiry
            .text
            .toString()
    )
}
