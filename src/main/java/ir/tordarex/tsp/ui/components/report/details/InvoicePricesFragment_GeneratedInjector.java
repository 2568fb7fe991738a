/*
 * Declares one method that takes an InvoicePricesFragment to inject its members.
 */
package ir.tordarex.tsp.ui.components.report.details;

public interface InvoicePricesFragment_GeneratedInjector {
  void injectInvoicePricesFragment(InvoicePricesFragment invoicePricesFragment);
}
