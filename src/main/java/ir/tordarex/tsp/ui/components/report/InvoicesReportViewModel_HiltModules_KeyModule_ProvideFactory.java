/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean. A single shared instance is
 * handed out by create. Both get() and the static provide() forward to
 * InvoicesReportViewModel_HiltModules.KeyModule.provide().
 */
package ir.tordarex.tsp.ui.components.report;

import dagger.internal.Factory;

public final class InvoicesReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InvoicesReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvoicesReportViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final InvoicesReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvoicesReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
