/*
 * Exposes the KeyModule's true flag as a Factory of Boolean. get boxes the value from the static
 * provide, which only forwards to KeyModule.provide. create returns one shared, stateless instance
 * kept in a nested holder class.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer;

import dagger.internal.Factory;

public final class BuyerSelectionFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuyerSelectionFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuyerSelectionFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's field is built the first time create touches this class, and the same instance is
   * reused after that.
   */
  private static final class InstanceHolder {
    private static final BuyerSelectionFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyerSelectionFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
