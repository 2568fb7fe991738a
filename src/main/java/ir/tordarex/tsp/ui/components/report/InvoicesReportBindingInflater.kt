package ir.tordarex.tsp.ui.components.report

import android.view.LayoutInflater
import android.view.ViewGroup
import ir.tordarex.tsp.databinding.FragmentInvoicesReportBinding

/**
 * Matches the generated inflate(inflater, parent, attachToParent) signature, so the binding
 * factory can be passed as a value.
 */
internal typealias InvoicesReportBindingInflater =
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentInvoicesReportBinding

// Reference to the generated binding's inflate method, used to create the fragment's view binding.
internal val invoicesReportBindingInflater: InvoicesReportBindingInflater = FragmentInvoicesReportBinding::inflate
