/*
 * Returns KeyModule's true flag for AddBuyersDialogViewModel through Factory<Boolean>. The factory
 * holds no state, so create() hands out one instance from a nested holder class, initialized once
 * by the JVM when create() first touches it.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog;

import dagger.internal.Factory;

public final class AddBuyersDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddBuyersDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddBuyersDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddBuyersDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddBuyersDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
