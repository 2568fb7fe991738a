/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean. create always returns one
 * shared instance. Both get() and the static provide() forward to
 * TemporaryInvoicesViewModel_HiltModules.KeyModule.provide().
 */
package ir.tordarex.tsp.ui.components.report;

import dagger.internal.Factory;

public final class TemporaryInvoicesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TemporaryInvoicesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TemporaryInvoicesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE exactly once, the first time create() touches this
   * nested class.
   */
  private static final class InstanceHolder {
    private static final TemporaryInvoicesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemporaryInvoicesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
