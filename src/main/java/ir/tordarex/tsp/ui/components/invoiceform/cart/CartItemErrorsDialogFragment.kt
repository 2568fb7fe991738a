/*
 * Shows a list of cart item errors in a dialog, laid out vertically by a RecyclerView. The errors
 * arrive through the constructor and are given to the adapter while the dialog is built, and the
 * view binding exists from onCreateDialog until onDestroyView clears it.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogCartItemErrorsListBinding
import ir.tordarex.tsp.ui.components.invoiceform.cart.InvoiceErrorsListAdapter.ErrorListItem

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor, which the
 * fragment manager uses to recreate the dialog.
 */
class CartItemErrorsDialogFragment(
    private val errors: List<ErrorListItem> = emptyList()
): DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager, which does not keep the errors: it closes, and the
        // user opens it again from the cart item's error button.
        if (savedInstanceState != null) dismiss()
    }

    private var _binding: DialogCartItemErrorsListBinding? = null
    /**
     * Throws unless read between inflation in onCreateDialog and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { activity ->
            MaterialAlertDialogBuilder(
                activity,
                R.style.TSP_Dialog_CustomAlertDialogTheme,
            ).also {
                _binding = DialogCartItemErrorsListBinding.inflate(layoutInflater)
                InvoiceErrorsListAdapter().also { adapter ->
                    binding.recyclerErrorsList.also  {
                        it.adapter = adapter
                        it.layoutManager = LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    }
                    adapter.submitList(errors)
                }

                it.setView(binding.root)

            }.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so they are not held after they are destroyed.
        _binding = null
    }

}
