/*
 * Declares one method that takes an InvoiceErrorsFragment to inject its members.
 */
package ir.tordarex.tsp.ui.components.report.details;

public interface InvoiceErrorsFragment_GeneratedInjector {
  void injectInvoiceErrorsFragment(InvoiceErrorsFragment invoiceErrorsFragment);
}
