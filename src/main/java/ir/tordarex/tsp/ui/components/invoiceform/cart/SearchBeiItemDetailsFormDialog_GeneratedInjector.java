/*
 * Declares the hook through which a SearchBeiItemDetailsFormDialog receives its injected
 * dependencies.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart;

public interface SearchBeiItemDetailsFormDialog_GeneratedInjector {
  void injectSearchBeiItemDetailsFormDialog(SearchBeiItemDetailsFormDialog searchBeiItemDetailsFormDialog);
}
