/*
 * Drives the invoice form's stepper from a flow of destinations, each paired with a flag that says
 * whether to act on it. While the owner is at least STARTED, CART_LIST and PRIMARY_INFO advance
 * one step. PAYMENT starts payment through the view model, asks first, or advances. RECEIPT leaves
 * the step unchanged. Almost every path ends by clearing the progress indicator on the next
 * button.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import ir.tordarex.tsp.R
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.domain.payment.PaymentUseCase
import ir.tordarex.tsp.ui.components.invoiceform.payment.PaymentFragment
import ir.tordarex.tsp.utils.setShowProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * An extension on the container fragment, so it can reach binding, invoiceSubmitViewModel and the
 * activity. It suspends until the owner is destroyed, so callers launch it in its own coroutine.
 */
internal suspend fun InvoiceFormContainerFragment.collectDestinationValidations(
	lifecycleOwner: LifecycleOwner,
	startPaymentStateFlow: Flow<Pair<InvoiceSubmitDestinations, Boolean>>
) {
	// Collection stops below STARTED and restarts on return, so an emission made while stopped is
	// seen only if the flow replays it.
	lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
		// collectLatest cancels the handling of an older emission when a new one arrives.
		startPaymentStateFlow.collectLatest {
			val isShow = it.second
			if (isShow) {
				when (it.first) {
					InvoiceSubmitDestinations.CART_LIST    -> {
						binding.steppy.goToNextStep()
						// Posted to the button, so the reset runs later from its message queue,
						// after goToNextStep has returned.
						binding.buttonNext.post { binding.buttonNext.setShowProgress(false) }
					}
					InvoiceSubmitDestinations.PRIMARY_INFO -> {
						binding.steppy.goToNextStep()
						binding.buttonNext.post { binding.buttonNext.setShowProgress(false) }
					}
					InvoiceSubmitDestinations.PAYMENT      -> {
						// The payable amount is read from the cart state's current value when the
						// emission is handled, not when the destination was chosen.
						if (invoiceSubmitViewModel.cartHeiStateFlow.value.payableAmount > 0) {
							// Amounts from 1 to 9999 go to the dialog branch; for example, 5000
							// shows the dialog and 10000 starts payment.
							if (invoiceSubmitViewModel.cartHeiStateFlow.value.payableAmount >= PaymentUseCase.MINIMUM_EPAY_AMOUNT) {
								// requireActivity throws if the fragment has been detached by this
								// point. The boolean result decides whether the user is told.
								invoiceSubmitViewModel.startPayment(
									requireActivity(),
									PaymentUseCase.makePaymentRequest(invoiceSubmitViewModel.cartHeiStateFlow.value.payableAmount),
									paymentResponseCallback = PaymentStartedHandler(this@collectDestinationValidations)
								).also { isStarted ->
									if (!isStarted) {
										// When payment did not start, the user is told and the
										// progress is cleared; on success the progress stays on.
										Snackbar.make(
											binding.root,
											getString(R.string.payment_cannot_be_performed),
											Snackbar.LENGTH_LONG
										).show()
										binding.buttonNext.post { binding.buttonNext.setShowProgress(false) }
									}
								}
							} else {
								// Amounts below the e-payment minimum ask the user before moving on
								PaymentFragment.getMinimumEpayDialog(requireContext())
									.setCancelable(false)
									.setPositiveButton(R.string.ok) { dialog, _ ->
										binding.steppy.goToNextStep()
										// Both buttons clear the progress, and the dialog is not
										// cancelable, so one of them always runs.
										binding.buttonNext.post { binding.buttonNext.setShowProgress(false) }
										// Dismissal comes after the step change and the queued
										// reset, on the OK path only.
										dialog.dismiss()
									}
									.setNegativeButton(R.string.back) { dialog, _ ->
										dialog.dismiss()
										binding.buttonNext.post { binding.buttonNext.setShowProgress(false) }
									}
									.show()
							}
						} else {
							// A payable amount of zero or less skips payment and advances
							// directly.
							binding.steppy.goToNextStep()
							binding.buttonNext.post { binding.buttonNext.setShowProgress(false) }
						}
					}
					// RECEIPT does not advance the stepper; it only clears the progress.
					InvoiceSubmitDestinations.RECEIPT      -> {
						binding.buttonNext.post { binding.buttonNext.setShowProgress(false) }
					}
				}
			} else {
				// A false flag still clears the progress so the button is not left spinning.
				binding.buttonNext.post { binding.buttonNext.setShowProgress(false) }
			}
		}
	}
}
