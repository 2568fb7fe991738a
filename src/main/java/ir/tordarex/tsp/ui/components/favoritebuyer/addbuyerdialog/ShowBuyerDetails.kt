/*
 * Confirms the inquired tinb through the view model, then hides the inquiry layout and shows the
 * buyer details layout.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import android.view.View

internal fun showBuyerDetails(
    fragment: AddBuyersDialogFragment,
) {
    with(fragment) {
        // Inquiry info is cleared only when the field's text is non-null and empty, and this
        // happens before confirmation.
        if (binding.editTextTinbInquiry
                .text?.isEmpty() == true
        ) viewModel.clearInquiryInfo()
        viewModel.confirmInquiredTinb()
        binding.layoutFragmentDialogBuyerInquiry
            .visibility = View.GONE
        binding.layoutFragmentDialogBuyerDetails
            .visibility = View.VISIBLE
    }
}
