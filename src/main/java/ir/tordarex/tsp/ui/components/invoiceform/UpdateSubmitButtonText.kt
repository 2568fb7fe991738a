/*
 * Sets the next button's label only for the payment destination. It compares the cart's payable
 * amount with the e-pay minimum and shows the submit label below it, otherwise the pay label;
 * other destinations leave the label unchanged.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.tsp.R
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.domain.payment.PaymentUseCase

internal fun InvoiceFormContainerFragment.updateSubmitButtonText(
    destination: InvoiceSubmitDestinations,
    tspHeaderItem: TspHeaderItem
) {
    if (destination == InvoiceSubmitDestinations.PAYMENT) {
        // Payable amounts under 10000 show the submit label instead of the pay label
        val isBelowEpayMinimum = invoiceSubmitViewModel.cartHeiStateFlow.value
            .payableAmount < PaymentUseCase.MINIMUM_EPAY_AMOUNT
        binding.buttonNext.setText(
            when (isBelowEpayMinimum) {
                true -> R.string.submit_invoice
                false -> R.string.pay
            }
        )
    }
}
