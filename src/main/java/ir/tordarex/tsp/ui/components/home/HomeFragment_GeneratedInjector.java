/*
 * Declares the single method a Hilt component implements to inject HomeFragment.
 */
package ir.tordarex.tsp.ui.components.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment fragment);
}
