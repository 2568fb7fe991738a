/*
 * Declares the one method a component uses to inject an InvoiceReceiptFragment's fields.
 */
package ir.tordarex.tsp.ui.components.invoiceform.receipt;

public interface InvoiceReceiptFragment_GeneratedInjector {
  void injectInvoiceReceiptFragment(InvoiceReceiptFragment invoiceReceiptFragment);
}
