/*
 * Presents the primary info fragment as a lifecycle owner that exposes its invoice form view
 * model.
 */
package ir.tordarex.tsp.di.ui

import androidx.lifecycle.LifecycleOwner
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel

interface PrimaryInfoFragmentInterface : LifecycleOwner {
    val invoiceSubmitViewModel: InvoiceFormViewModel
}
