/*
 * Lets a component inject the fields of an InvoiceFormContainerFragment.
 */
package ir.tordarex.tsp.ui.components.invoiceform;

public interface InvoiceFormContainerFragment_GeneratedInjector {
  void injectInvoiceFormContainerFragment(InvoiceFormContainerFragment invoiceFormContainerFragment);
}
