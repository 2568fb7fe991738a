/*
 * Adapts the generated inflate call for the invoice base-info layout into a plain three-argument
 * function value, so code that expects an inflater function can receive this object.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.view.LayoutInflater
import android.view.ViewGroup
import ir.tordarex.tsp.databinding.FragmentInvoiceDialogBaseInfoBinding

internal object InvoiceBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentInvoiceDialogBaseInfoBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentInvoiceDialogBaseInfoBinding {
        return FragmentInvoiceDialogBaseInfoBinding.inflate(inflater, parent, attachToParent)
    }
}
