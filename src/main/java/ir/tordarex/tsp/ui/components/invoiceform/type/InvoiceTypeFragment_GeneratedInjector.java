/*
 * Declares the one method a component uses to inject an InvoiceTypeFragment's fields.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type;

public interface InvoiceTypeFragment_GeneratedInjector {
  void injectInvoiceTypeFragment(InvoiceTypeFragment invoiceTypeFragment);
}
