/*
 * Declares the single method a Hilt component implements to inject FavoriteStuffsFragment.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.stuff;

public interface FavoriteStuffsFragment_GeneratedInjector {
  void injectFavoriteStuffsFragment(FavoriteStuffsFragment fragment);
}
