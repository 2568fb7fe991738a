/*
 * Sealed event type for invoice submission, with NextPressed as its only case.
 */
package ir.tordarex.tsp.ui.components.invoiceform

sealed class InvoiceSubmitEvents {
    data object NextPressed : InvoiceSubmitEvents()
}
