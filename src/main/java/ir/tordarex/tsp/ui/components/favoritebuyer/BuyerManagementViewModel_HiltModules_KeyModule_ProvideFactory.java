/*
 * Exposes KeyModule's true flag for BuyerManagementViewModel as a Factory<Boolean>. create()
 * always returns one shared instance held in a nested class, which the JVM initializes once on
 * first use; get() boxes the same true value each time.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer;

import dagger.internal.Factory;

public final class BuyerManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuyerManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuyerManagementViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BuyerManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyerManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
