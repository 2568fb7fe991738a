/*
 * Confirms a VAT checkbox change through a non-cancelable warning dialog. Reset flips the checkbox
 * back; OK sends the new state to the view model and keeps the dialog open while collecting the
 * result flow, closing it only on a true result. Dismissing the dialog cancels that job.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.content.DialogInterface
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import ir.tordarex.tsp.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TaxReceiveClickListener(
    val fragment: SettingsFragment,
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Read after the click has already toggled the checkbox, so this is the state the user
        // chose, and Reset restores its opposite.
        val currentState = fragment.binding.checkboxEnableTaxReceive.isChecked
        val dialog = MaterialAlertDialogBuilder(
            fragment.requireContext(),
            R.style.TSP_Dialog_CustomAlertDialogTheme,
        )
            .setMessage(R.string.is_vat_enabled_warning)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.reset) { dialogInterface, _ ->
                fragment.binding.checkboxEnableTaxReceive.isChecked = !currentState
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .create()
        // Shown before getButton is called, since the dialog's buttons do not exist until then.
        dialog.show()
        // Holds the pending update so that a repeated OK press or a dismissal can cancel it.
        var job: Job? = null
        // Keeps the dialog open until the server confirms the VAT update
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setOnClickListener {
            // Dimmed and disabled while the request is pending; full alpha returns only on a true
            // result.
            fragment.binding.checkboxEnableTaxReceive.alpha = 0.7f
            positiveButton.isEnabled = false
            job?.cancel()
            job = fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.viewModel.updateIsVatEnabled(currentState)
                // A false emission re-enables OK but leaves the dialog open and the checkbox
                // dimmed, so the user can retry or reset.
                fragment.viewModel.vatUpdatedChannelFlow.collect {
                    if (it) {
                        fragment.binding.checkboxEnableTaxReceive.alpha = 1.0f
                        Snackbar.make(
                            fragment.requireActivity().findViewById(android.R.id.content),
                            R.string.is_vat_enabled_updated,
                            Snackbar.LENGTH_SHORT,
                        ).show()
                        dialog.dismiss()
                    }
                    positiveButton.isEnabled = true
                }
            }
        }
        dialog.setOnDismissListener {
            job?.cancel()
        }
    }
}
