/*
 * One method takes an InvoicesReportFragment so Dagger can fill its injected members.
 */
package ir.tordarex.tsp.ui.components.report;

public interface InvoicesReportFragment_GeneratedInjector {
  void injectInvoicesReportFragment(InvoicesReportFragment invoicesReportFragment);
}
