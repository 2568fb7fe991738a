/*
 * Shows the payment step of the invoice form, with editable cash (physical) and credit amounts
 * bounded by the remaining payable total. Each amount is cached locally and written through to the
 * view model shared with the grandparent fragment. That view model's header flow drives the totals
 * shown on screen. The credit inputs only work when the header's inty equals INVOICE_TYPE_1's
 * code. When the PAYMENT "next" channel fires, computation and validation run and the result goes
 * back through the view model.
 */
package ir.tordarex.tsp.ui.components.invoiceform.payment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragmentPaymentBinding
import ir.tordarex.tsp.di.ui.PaymentFragmentInterface
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.domain.payment.PaymentUseCase
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.utils.formatRials
import ir.tordarex.tsp.utils.requireGrandParentFragment
import ir.tordarex.tsp.utils.selectAllIfZero
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentFragment: Hilt_PaymentFragment<FragmentPaymentBinding>(FragmentPaymentBinding::inflate),
    PaymentFragmentInterface {

    /**
     * Scoped to the grandparent fragment, so this step shares one view model instance with the
     * form container and any other fragment that uses the same owner.
     */
    override val invoiceSubmitViewModel: InvoiceFormViewModel by viewModels(
        ownerProducer = this::requireGrandParentFragment
    )

    /**
     * Key for both the next-pressed channel this fragment listens on and the validation result it
     * sends back.
     */
    private val destinationEnum = InvoiceSubmitDestinations.PAYMENT

    @Inject
    lateinit var onlineChecker: OnlineChecker

    companion object {
        /**
         * Returns an unshown, non-cancelable builder whose message embeds MINIMUM_EPAY_AMOUNT
         * formatted as rials; the caller adds buttons and shows it.
         */
        fun getMinimumEpayDialog(context: Context): MaterialAlertDialogBuilder {
            return MaterialAlertDialogBuilder(context, R.style.TSP_Dialog_CustomAlertDialogTheme)
                .setCancelable(false)
                .setMessage(
                    context.getString(
                        R.string.epay_amount_cannot_be_smaller_than_minimum,
                        PaymentUseCase.MINIMUM_EPAY_AMOUNT.formatRials(context)
                    )
                )
        }
    }
    /**
     * Read fresh on each access, so the clamp bound and fill buttons follow the latest remaining
     * total.
     */
    private val maxPayable get() = invoiceSubmitViewModel.remainingTotalPayAmount  // recomputes each call
    /**
     * Null means the value has not yet been seeded from the current header.
     */
    private var _physicalPay: Double? = null
    private var _creditPay: Double? = null
    private var physicalPay: Double
        get() {
            // On first read, the value is taken from the header item and also pushed back through
            // updatePhysicalPay, so the view model and the cache start equal.
            if(_physicalPay == null) {
                invoiceSubmitViewModel.updatePhysicalPay((invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem).physicalPayAmount)
                _physicalPay = (invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem).physicalPayAmount
            }
                return _physicalPay!!
        }
        set(value) {
            // Cache and view model are always updated together, so later reads never go back to
            // the header.
            _physicalPay = value
            invoiceSubmitViewModel.updatePhysicalPay(value)
        }
    private var creditPay: Double
        get() {
            if (_creditPay == null) {
                invoiceSubmitViewModel.updateCreditPay((invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem).creditValue)
                _creditPay = (invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem).creditValue
            }
            return _creditPay!!
    }
    set(value) {
        _creditPay = value
        invoiceSubmitViewModel.updateCreditPay(value)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Text is set before the watcher is attached, so filling in the initial value does not
            // run the balancing callback.
            editTextPhysicalPayValue.setText(physicalPay.toPlainString())
            buttonFillTotalAsPhysicalPay.setOnClickListener {
                editTextPhysicalPayValue.setText(
                    maxPayable.toPlainString()
                )
            }
            editTextPhysicalPayValue.selectAllIfZero()
            editTextPhysicalPayValue.addTextChangedListener(
                ClampingWatcher(
                    max = ::maxPayable
                ) { cash ->
                    if (creditPay + cash > maxPayable) {
                        creditPay = (maxPayable - cash).coerceAtLeast(0.0)
                        editTextInspValue.setText(creditPay.toPlainString())
                    }
                    // Cash is stored only after credit has been adjusted, so the view model
                    // receives both updates in that order.
                    physicalPay = cash
                }
            )
            // Handle credit section visibility based on IntyType
            if ((invoiceSubmitViewModel.cartHeiStateFlow.value as TspHeaderItem).inty != IntyType.INVOICE_TYPE_1.code){
                editTextLayoutInspValue.visibility = View.GONE
                buttonFillTotalAsInspPay.visibility = View.GONE
            } else {
                // Only for Invoice Type 1 - Show credit section and setup watchers
                editTextInspValue.setText(creditPay.toPlainString())
                // Fill button copies the whole remaining total into the credit field; its watcher
                // then zeroes or lowers cash as needed.
                buttonFillTotalAsInspPay.setOnClickListener {
                    editTextInspValue.setText(
                        maxPayable.toPlainString()
                    )
                }
                editTextInspValue.selectAllIfZero()
                editTextInspValue.addTextChangedListener(
                    ClampingWatcher(
                        max = ::maxPayable
                    ) { credit ->
                        if (physicalPay + credit > maxPayable) {
                            // Mirror of the cash rule: credit 700 typed with physicalPay 400 and
                            // maxPayable 1000 lowers cash to 300.
                            physicalPay = (maxPayable - credit).coerceAtLeast(0.0)
                            editTextPhysicalPayValue.setText(physicalPay.toPlainString())
                        }
                        creditPay = credit
                    }
                )
            }
            // Header collection runs only while the view is at least STARTED and restarts on
            // return. collectLatest drops an unfinished update when a newer header arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    invoiceSubmitViewModel.cartHeiStateFlow.collectLatest {
                        val tspHeaderItem = (it as TspHeaderItem)
                        binding.textViewTotalPay.text = tspHeaderItem.tbillOrZero.toPlainString().formatRials(requireContext())
                        binding.textViewRemainingEpayAmount.text = tspHeaderItem.payableAmount.toPlainString().formatRials(requireContext())
                        binding.textViewEpayPaymentValue.text = tspHeaderItem.payedAmount.toPlainString().formatRials(requireContext())
                    }
                }
            }
            // The dialog gets the same shared view model, so anything it changes there reaches
            // this screen's header flow.
            buttonPartialPayment.setOnClickListener {
                PartialPaymentDialog(invoiceSubmitViewModel).show(
                    childFragmentManager,
                    PartialPaymentDialog.TAG
                )
            }
        }
        listenForNextPressed()
        // Bound to the view lifecycle, so the callback is removed with the view. Back presses go
        // to the container's navigateUp instead of the default behavior.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireGrandParentFragment() as InvoiceFormContainerFragment).navigateUp()
                }
            }
        )
    }


    /**
     * If no channel is registered for PAYMENT, the let is skipped and nothing is collected.
     */
    private fun listenForNextPressed() = invoiceSubmitViewModel
        .nextPressedChannelsReceiver[destinationEnum]?.let { channel ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    channel.collectLatest {
                        // Each next press runs computation and validation with the online checker
                        // and the flag set to true, then forwards the result tagged with PAYMENT.
                        with(InvoiceSubmitUseCase) { callComputationAndValidation(
                            invoiceSubmitViewModel,
                            onlineChecker,
                            true
                        ) { result ->
                            invoiceSubmitViewModel.sendValidationResult(destinationEnum, result)
                        } }
                    }
                }
            }
        }
}
