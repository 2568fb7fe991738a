/*
 * Declares the one method a Hilt component implements to inject FavoriteStuffsManagementFragment.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.management;

public interface FavoriteStuffsManagementFragment_GeneratedInjector {
  void injectFavoriteStuffsManagementFragment(FavoriteStuffsManagementFragment fragment);
}
