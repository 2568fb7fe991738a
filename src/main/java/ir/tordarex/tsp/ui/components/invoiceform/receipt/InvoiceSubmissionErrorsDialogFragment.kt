/*
 * Shows a dialog that lists invoice submission errors, using the error list and correction
 * callback given to its constructor. onCreateDialog inflates the binding, wires the close and
 * correct buttons, and hands the errors to an InvoiceErrorsListAdapter inside a RecyclerView.
 * onDestroyView then drops the binding.
 */
package ir.tordarex.tsp.ui.components.invoiceform.receipt

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogInvoiceSubmissionErrorsListBinding
import ir.tordarex.tsp.ui.components.invoiceform.cart.InvoiceErrorsListAdapter

class InvoiceSubmissionErrorsDialogFragment(
    private val errors: List<InvoiceErrorsListAdapter.ErrorListItem> = emptyList(),
    private val onCorrectionCallback: () -> Unit = {}
) : DialogFragment() {

    // Set in onCreateDialog and cleared in onDestroyView; reading binding outside that span
    // throws.
    private var _binding: DialogInvoiceSubmissionErrorsListBinding? = null

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager, which keeps neither the errors nor the callback: it
        // closes, and the invoice's next validation shows it again while the errors stand.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity no builder can be made, so this throws IllegalStateException
        // instead of returning a dialog.
        return activity?.let {
            // Use the Builder class for convenient dialog construction
            val builder = MaterialAlertDialogBuilder(it, R.style.TSP_Dialog_CustomAlertDialogTheme)
            _binding = DialogInvoiceSubmissionErrorsListBinding.inflate(layoutInflater)
            with(binding) {
                val errorRecyclerView = recyclerErrorsList
                layoutTopbar.apply {
                    textViewTitle.setText(R.string.invoice_has_this_errors)
                    buttonCloseDialog.setOnClickListener { dismiss() }
                }
                val errorsListAdapter = InvoiceErrorsListAdapter()
                // Correct runs the callback first and then dismisses, while the close button only
                // dismisses.
                buttonCorrect.setOnClickListener {
                    onCorrectionCallback()
                    dismiss()
                }
                errorRecyclerView.apply {
                    adapter = errorsListAdapter
                    layoutManager = LinearLayoutManager(requireContext())
                }
                errorsListAdapter.submitList(errors)
            }

            builder.setView(binding.root)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to views that have been destroyed.
        _binding = null
    }
}
