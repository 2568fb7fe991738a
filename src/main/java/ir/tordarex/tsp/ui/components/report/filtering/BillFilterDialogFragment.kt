/*
 * A dialog lets the user pick an optional minimum and maximum bill and hands the pair back through
 * a callback. Each edit text pushes its parsed value into the view model on every change.
 * Collectors write view-model values back into a field only when they differ from what it already
 * shows, so the two sides don't keep resetting each other. Confirm reads the view model's current
 * values, treats a missing bound as open-ended, and either reports the range and dismisses or
 * marks both fields with an error.
 */
package ir.tordarex.tsp.ui.components.report.filtering

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogBillRangeSelectorBinding
import ir.tordarex.tsp.ui.generic.component.BaseDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The initial bounds seed the fields once in onViewCreated, and a null bound leaves its field
 * empty. The callback gets null for any bound left blank or unparsable.
 */
internal class BillFilterDialogFragment(
    private val initialMinBill: Double? = null,
    private val initialMaxBill: Double? = null,
    private val onBillSelected: (selectedMinBill: Double?, selectedMaxBill: Double?) -> Unit = { _, _ -> }
) : BaseDialogFragment<DialogBillRangeSelectorBinding>(
    inflateMethod = DialogBillRangeSelectorBinding::inflate,
    dialogStyleRes = R.style.TSP_Dialog_CustomAlertDialogTheme_Wide
) {

    val viewModel: BillFilterDialogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every edit stores the parsed value, null if it doesn't parse, and clears the error on
        // both layouts because a range error marks both.
        binding.editTextMinBill.addTextChangedListener(
            afterTextChanged = {
                viewModel.setMinBill(binding.editTextMinBill.textWithoutCommas.toDoubleOrNull())
                binding.textInputLayoutMinBill.setErrorEnabled(false)
                binding.textInputLayoutMaxBill.setErrorEnabled(false)
            }
        )

        binding.editTextMaxBill.addTextChangedListener(
            afterTextChanged = {
                viewModel.setMaxBill(binding.editTextMaxBill.textWithoutCommas.toDoubleOrNull())
                binding.textInputLayoutMinBill.setErrorEnabled(false)
                binding.textInputLayoutMaxBill.setErrorEnabled(false)
            }
        )

        // Setting the text fires the listeners above, so the initial bounds reach the view model
        // the same way typing does. This only works because the listeners are registered first.
        binding.editTextMinBill.setText(initialMinBill?.toPlainString())
        binding.editTextMaxBill.setText(initialMaxBill?.toPlainString())

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An unparsable field compares as zero while the flow holds null, so an empty
                // field is set to empty text again. A field that already matches is left
                // untouched.
                viewModel.selectedMinBillStateFlow.collectLatest { minBill ->
                    if (binding.editTextMinBill.textWithoutCommas.toDoubleOrZero() != minBill)
                        binding.editTextMinBill.setText(minBill?.toPlainString() ?: "")
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedMaxBillStateFlow.collectLatest { maxBill ->
                    if (binding.editTextMaxBill.textWithoutCommas.toDoubleOrZero() != maxBill)
                        binding.editTextMaxBill.setText(maxBill?.toPlainString() ?: "")
                }
            }
        }

        binding.buttonConfirm.setOnClickListener {
            val selectedMinBill = viewModel.selectedMinBillStateFlow.value
            val selectedMaxBill = viewModel.selectedMaxBillStateFlow.value

            // A missing bound becomes the extreme value on its side, so only two present bounds
            // can fail. For example, min 500 with max 200 fails, while min 500 with no max passes.
            if ((selectedMinBill ?: -Double.MAX_VALUE) <= (selectedMaxBill ?: Double.MAX_VALUE)) {
                onBillSelected(selectedMinBill, selectedMaxBill)
                dismiss()
            } else {
                // Invalid range, show error
                binding.textInputLayoutMinBill.setError(" ")
                // The min layout gets a blank error only to show its error state. Its error text
                // is hidden so the message appears once, centered under the max field.
                binding.textInputLayoutMinBill.findViewById<TextView>(com.google.android.material.R.id.textinput_error)
                    ?.visibility = View.GONE
                binding.textInputLayoutMaxBill.setError(getString(R.string.min_bill_cant_be_less_than_max))
                binding.textInputLayoutMaxBill.findViewById<TextView>(com.google.android.material.R.id.textinput_error)
                    ?.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER)
            }
        }

    }

}
