/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean> whose get() returns true.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.stuff;

import dagger.internal.Factory;

public final class FavoriteStuffViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one shared instance instead of allocating a new one, because the factory holds no
   * state.
   */
  public static FavoriteStuffViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteStuffViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final FavoriteStuffViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteStuffViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
