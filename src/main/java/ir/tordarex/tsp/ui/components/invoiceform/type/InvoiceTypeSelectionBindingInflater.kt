/*
 * Wraps the generated binding's inflate method as a three-argument function object (inflater,
 * parent, attach flag) by delegating to FragmentInvoiceTypeSeletionBinding::inflate.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import android.view.LayoutInflater
import android.view.ViewGroup
import ir.tordarex.tsp.databinding.FragmentInvoiceTypeSeletionBinding

private object InvoiceTypeSelectionBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentInvoiceTypeSeletionBinding> by FragmentInvoiceTypeSeletionBinding::inflate
