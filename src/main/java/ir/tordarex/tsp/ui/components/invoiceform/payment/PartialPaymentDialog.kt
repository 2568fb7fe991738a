/*
 * Shows a dialog for paying an invoice in parts: it lists the payments from the view model's
 * payment list flow and lets the user enter an amount kept between zero and the header's payable
 * amount. It then starts a payment through the view model. Every amount is read from the header
 * flow's current value cast to TspHeaderItem, so the view model must be assigned before the view
 * is created. After each payment result, updatePaymentUI refills the amount with what remains and
 * hides the pay box below the minimum.
 */
package ir.tordarex.tsp.ui.components.invoiceform.payment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogPartialPaymentBinding
import ir.tordarex.tsp.domain.payment.PaymentUseCase
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText
import ir.tordarex.tsp.utils.clampInput
import ir.tordarex.tsp.utils.formatRials
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PartialPaymentDialog() : DialogFragment() {
    /**
     * Only the secondary constructor assigns this; reading it before assignment throws.
     */
    lateinit var viewModel: InvoiceFormViewModel

    constructor(viewModel: InvoiceFormViewModel) : this() {
        this.viewModel = viewModel
    }

    private var _binding: DialogPartialPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    /**
     * Holds the watcher last attached to the amount field, so onViewCreated can detach it before
     * attaching a new one.
     */
    var amountTextChangeListener: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TSP_Dialog_Large)
        // Restored by the fragment manager, which does not keep the view model: it closes, and
        // the user opens it again from the payment step.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogPartialPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutTopbar.buttonCloseDialog.setOnClickListener {
            this.dismiss()
        }
        binding.layoutTopbar.textViewTitle.setText(getString(R.string.partial_payment))

        // Initialize RecyclerView and Adapter
        val adapter = PartialPaymentListAdapter(
            getTaxPortionRatio = { (viewModel.cartHeiStateFlow.value as TspHeaderItem).taxAndValueAddedRatio },
        )

        // The adapter's tax ratio lambda reads the header each time it is called, so rows use the
        // current ratio rather than one captured here.
        val recyclerView = binding.recyclerViewPaymentItems
        val layoutManager = LinearLayoutManager(requireContext())

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter


        val cartPeiListStateFlow = viewModel.cartPeiListStateFlow

        // Observe data updates
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an older list when a newer one arrives, and
                // repeatOnLifecycle stops collection below STARTED.
                cartPeiListStateFlow.collectLatest { preparePaymentData ->
                    binding.textViewNoEpayAvailable.isVisible = preparePaymentData.isEmpty()
                    // Compared before submitList, because itemCount changes once the new list is
                    // applied; e.g. 2 shown and 3 received gives true, so the new last row gets
                    // focus.
                    val hasNewItemAdded = preparePaymentData.size > adapter.itemCount

                    adapter.submitList(preparePaymentData)
                    if (hasNewItemAdded) {
                        // Scroll to the last item after a 500ms delay
                        recyclerView.postDelayed({
                            // The delay gives the list time to apply and lay out the rows; if the
                            // last row has no view yet, the safe calls skip focus and selection.
                            val lastPosition = adapter.itemCount - 1
                            layoutManager.findViewByPosition(lastPosition)
                                .also { view ->
                                    val lastItemEdittext =
                                        view?.findViewById<TSPCommaSeparatedEditText>(R.id.edit_text_amount)
                                    lastItemEdittext?.requestFocus()
                                    // Posted so the scroll and select run after the focus request
                                    // is handled.
                                    recyclerView.post {
                                        recyclerView.scrollToPosition(lastPosition)
                                        lastItemEdittext?.selectAll()
                                    }
                                }
                        }, 500L)
                    }

                }
            }
        }

        // On the first call the listener is null and nothing is removed.
        binding.editTextAmount.removeTextChangedListener(amountTextChangeListener)
        binding.editTextAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.textViewEditorLiveNextPaymentAmount.isVisible = true
                val finalAmount = (viewModel.cartHeiStateFlow.value as TspHeaderItem).payableAmount
                // Commas are stripped before parsing and empty or unparseable text becomes zero;
                // e.g. payable 1,000,000 and typed 300,000 shows 700,000 as the next payment.
                val requestingAmount = binding.editTextAmount.textWithoutCommas.toDoubleOrZero()
                val nextAmount = (finalAmount - requestingAmount).toPlainString().formatRials(requireContext())

                binding.textViewEditorLiveNextPaymentAmount.setText("${getString(R.string.next_payment)} $nextAmount")
                // Runs after the label is computed, so the label uses the text as typed, before it
                // is clamped into 0..payable.
                binding.editTextAmount.clampInput(
                    minValue = 0.0,
                    maxValue = (viewModel.cartHeiStateFlow.value as TspHeaderItem).payableAmount
                )
            }
        }.also { amountTextChangeListener = it })

        updatePaymentUI()

        binding.buttonEpayPay.setOnClickListener {
            val payAmount = binding.editTextAmount.textWithoutCommas.toDoubleOrZero()
            // The entered amount is parsed again here rather than taken from the watcher, so it
            // reflects the field at click time.
            val paymentOperationData = PaymentUseCase.makePaymentRequest(payAmount)
            // startPayment reports whether the payment could begin. The callback's result may be
            // null, which counts as a failure.
            val isPaymentStarted =
                viewModel.startPayment(requireActivity(), paymentOperationData) { paymentOperationData ->
                    val isPaymentSuccessful = paymentOperationData?.isSuccessful == true

                    if (isPaymentSuccessful) {
                        Snackbar.make(
                            binding.root,
                            getString(R.string.payment_success_message),
                            Snackbar.LENGTH_SHORT
                        ).show()

                        // Resets the field to the remaining payable amount, which also fires the
                        // amount watcher.
                        binding.editTextAmount.setText(
                            ((viewModel.cartHeiStateFlow.value as TspHeaderItem).payableAmount).toPlainString()
                        )
                    } else {
                        Snackbar.make(
                            binding.root,
                            getString(R.string.epay_error_occured),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    updatePaymentUI()
                }

            if (!isPaymentStarted) {
                Snackbar.make(
                    binding.root,
                    getString(R.string.payment_cannot_be_performed),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun updatePaymentUI() {
        val payableAmount =
            (viewModel.cartHeiStateFlow.value as TspHeaderItem).payableAmount
        // Setting the text fires the watcher, so the next-payment label appears and shows the
        // remainder after paying the full amount, which is zero.
        binding.editTextAmount.setText(payableAmount.toPlainString())
        binding.textViewTotalEpay.setText(
            ((viewModel.cartHeiStateFlow.value as TspHeaderItem).payedAmount)
                .toPlainString().formatRials(requireContext())
        )
        binding.textViewRemainingEpayAmount.setText(
            ((viewModel.cartHeiStateFlow.value as TspHeaderItem).payableAmount)
                .toPlainString().formatRials(requireContext())
        )
        // Below the minimum, the pay box is hidden. The minimum dialog is shown only while
        // something is still owed, so at zero the box is just hidden.
        if (payableAmount < PaymentUseCase.MINIMUM_EPAY_AMOUNT) {
            binding.layoutPaymentActionBox.isVisible = false
            if (payableAmount > 0) {
                PaymentFragment.getMinimumEpayDialog(requireContext()).setCancelable(true)
                    .show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references. Any later binding access throws.
        _binding = null
    }

    companion object {
        const val TAG = "PARTIAL_PAYMENT_DIALOG"
    }
}
