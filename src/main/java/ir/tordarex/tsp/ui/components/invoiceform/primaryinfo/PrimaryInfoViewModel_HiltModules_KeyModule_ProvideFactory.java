/*
 * Exposes KeyModule.provide as a Factory<Boolean>. Both get() and the static provide return the
 * module's constant true, and create hands out one shared instance.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo;

import dagger.internal.Factory;

public final class PrimaryInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrimaryInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first call to create, so the single instance is built lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrimaryInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PrimaryInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrimaryInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
