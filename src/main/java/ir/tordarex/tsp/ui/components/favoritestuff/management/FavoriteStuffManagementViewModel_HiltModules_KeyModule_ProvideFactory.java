/*
 * Serves KeyModule.provide() as a Dagger Factory<Boolean> from one shared instance, since the
 * factory holds no state.
 */
package ir.tordarex.tsp.ui.components.favoritestuff.management;

import dagger.internal.Factory;

public final class FavoriteStuffManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into the Boolean that Factory requires.
    return provide();
  }

  public static FavoriteStuffManagementViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteStuffManagementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first call to create(), so INSTANCE is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final FavoriteStuffManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteStuffManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
