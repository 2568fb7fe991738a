/*
 * Declares the hook through which a CartListFragment receives its injected dependencies.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart;

public interface CartListFragment_GeneratedInjector {
  void injectCartListFragment(CartListFragment cartListFragment);
}
