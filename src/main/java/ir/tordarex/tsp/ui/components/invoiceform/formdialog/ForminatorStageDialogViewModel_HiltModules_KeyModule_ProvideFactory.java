/*
 * Exposes the ForminatorStageDialogViewModel KeyModule's true flag as a Factory of Boolean. get
 * boxes the static provide result, which forwards to KeyModule.provide. create hands back a single
 * stateless instance.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog;

import dagger.internal.Factory;

public final class ForminatorStageDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForminatorStageDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForminatorStageDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised when create first reads it, and that one factory is reused
   * afterwards.
   */
  private static final class InstanceHolder {
    private static final ForminatorStageDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForminatorStageDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
