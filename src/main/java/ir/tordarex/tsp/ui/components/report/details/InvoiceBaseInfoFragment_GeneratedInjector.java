/*
 * Declares one method that takes an InvoiceBaseInfoFragment to inject its members.
 */
package ir.tordarex.tsp.ui.components.report.details;

public interface InvoiceBaseInfoFragment_GeneratedInjector {
  void injectInvoiceBaseInfoFragment(InvoiceBaseInfoFragment invoiceBaseInfoFragment);
}
