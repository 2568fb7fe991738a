/*
 * Declares the hook a component uses to inject a BuyersManagementFragment.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer;

public interface BuyersManagementFragment_GeneratedInjector {
  void injectBuyersManagementFragment(BuyersManagementFragment buyersManagementFragment);
}
