/*
 * One method takes a TemporaryInvoicesFragment so Dagger can fill its injected members.
 */
package ir.tordarex.tsp.ui.components.report;

public interface TemporaryInvoicesFragment_GeneratedInjector {
  void injectTemporaryInvoicesFragment(TemporaryInvoicesFragment temporaryInvoicesFragment);
}
