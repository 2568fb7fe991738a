/*
 * Collects a barcode typed into a single field and passes it to the invoice form's view model once
 * input pauses. Each text change cancels the pending job and, for non-empty text, starts a new
 * delayed one, so only the last value is submitted, after which the dialog closes.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogBarcodeScannerBinding
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.utils.requireGreatGrandParentFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class BarcodeScannerDialogFragment : DialogFragment() {

    /**
     * Owned by the fragment that requireGreatGrandParentFragment returns, so the barcode reaches
     * that fragment's view model, not one scoped to this dialog.
     */
    private val invoiceSubmitViewModel by viewModels<InvoiceFormViewModel>(
        ownerProducer = {
            requireGreatGrandParentFragment()
        }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: AlertDialog = MaterialAlertDialogBuilder(
            activity
                ?: throw IllegalStateException("Activity cannot be null"),
            R.style.TSP_Dialog_CustomAlertDialogTheme,
        ).create()

        val binding: DialogBarcodeScannerBinding =
            DialogBarcodeScannerBinding.inflate(
                layoutInflater
            )

        binding.editTextBarcode.requestFocus()

        // Holds at most one pending submit: typing 1, 2, 3 fires three changes, and only the job
        // started after 3 survives to submit.
        var barcodeJob: Job? = null

        binding.editTextBarcode.doOnTextChanged { text, _, _, _ ->

            barcodeJob?.cancel()

            // Clearing the field only cancels the pending job, so empty text is never submitted.
            if (!text.isNullOrEmpty()) {
                barcodeJob = lifecycleScope.launch {

                    // Submit only once the text has stayed unchanged for 750 ms.
                    delay(750)

                    ensureActive() // throws if cancelled.

                    // Spaces around the text are dropped, so " 123 " arrives as "123".
                    invoiceSubmitViewModel.notifyBarcodeScanned(
                        text.toString().trim()
                    )

                    dialog.dismiss()

                }

            }

        }

        binding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setView(binding.root)
        return dialog
    }

}
