/*
 * Declares the one method a component uses to inject an InvoiceSummaryDialogFragment's fields.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary;

public interface InvoiceSummaryDialogFragment_GeneratedInjector {
  void injectInvoiceSummaryDialogFragment(InvoiceSummaryDialogFragment invoiceSummaryDialogFragment);
}
