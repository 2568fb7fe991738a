/*
 * Resets the invoice counter to zero in the view model, then shows "0" in the field, selected so
 * typing replaces it.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.view.View

class InvoiceCounterResetClickListener(
    val fragment: SettingsFragment,
): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.setInvoiceCounter(0)
        fragment.binding.editTextInvoiceCounter.setText("0")
        fragment.binding.editTextInvoiceCounter.selectAll()
    }
}
