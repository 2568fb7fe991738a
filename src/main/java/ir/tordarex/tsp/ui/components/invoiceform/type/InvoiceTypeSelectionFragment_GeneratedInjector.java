/*
 * Declares the one method a component uses to inject an InvoiceTypeSelectionFragment's fields.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type;

public interface InvoiceTypeSelectionFragment_GeneratedInjector {
  void injectInvoiceTypeSelectionFragment(
      InvoiceTypeSelectionFragment invoiceTypeSelectionFragment);
}
