/*
 * Stateless singleton function object that inflates the invoice form container layout into its
 * generated view binding. It can be passed wherever a (LayoutInflater, ViewGroup?, Boolean)
 * binding factory is expected.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import android.view.LayoutInflater
import android.view.ViewGroup
import ir.tordarex.tsp.databinding.FragmentInvoiceFormContainerBinding

internal object InvoiceFormContainerFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) ->
FragmentInvoiceFormContainerBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        FragmentInvoiceFormContainerBinding.inflate(inflater, container, attachToParent)
}
