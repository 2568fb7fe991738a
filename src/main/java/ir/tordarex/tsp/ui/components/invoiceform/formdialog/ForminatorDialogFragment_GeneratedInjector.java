/*
 * Declares the hook through which a ForminatorDialogFragment receives its injected dependencies.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog;

public interface ForminatorDialogFragment_GeneratedInjector {
  void injectForminatorDialogFragment(ForminatorDialogFragment forminatorDialogFragment);
}
