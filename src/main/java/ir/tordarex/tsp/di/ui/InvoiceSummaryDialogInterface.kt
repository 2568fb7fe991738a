/*
 * Hides the concrete summary dialog behind an interface: callers give it a view model and show it
 * through a fragment manager with an optional tag.
 */
package ir.tordarex.tsp.di.ui

import androidx.fragment.app.FragmentManager
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel

interface InvoiceSummaryDialogInterface {
    fun setViewModel(viewModel: InvoiceFormViewModel)
    fun show(childFragmentManager: FragmentManager, tag: String?)
}
