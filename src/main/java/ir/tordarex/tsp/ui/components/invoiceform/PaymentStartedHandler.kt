/*
 * Handles a payment response for the invoice form. It always clears the next button's progress,
 * then shows a long snackbar with success or error text. The stepper advances only after a
 * successful payment.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import com.google.android.material.snackbar.Snackbar

import ir.tordarex.payment.models.PaymentResponse
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.setShowProgress

class PaymentStartedHandler(
    private val fragment: InvoiceFormContainerFragment
) : (PaymentResponse?) -> Unit {
    override fun invoke(response: PaymentResponse?) {
        fragment.binding.buttonNext.setShowProgress(false)
        // A null response counts as a failure, as does any isSuccessful value other than true.
        val isSuccessfulPayment = response?.isSuccessful == true
        if (isSuccessfulPayment) {
            val message = fragment.getString(R.string.payment_success_message)
            Snackbar.make(
                fragment.binding.root,
                message,
                Snackbar.LENGTH_LONG
            ).show()
            fragment.binding.steppy.goToNextStep()
        } else {
            val message = fragment.getString(R.string.epay_error_occured)
            Snackbar.make(
                fragment.binding.root,
                message,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
