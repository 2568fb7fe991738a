/*
 * Exposes the ForminatorListInputDialogViewModel KeyModule's true flag as a Factory of Boolean.
 * get boxes the value from the static provide, which only forwards to KeyModule.provide. create
 * returns one stateless instance held in a nested holder class.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog;

import dagger.internal.Factory;

public final class ForminatorListInputDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForminatorListInputDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForminatorListInputDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's field is built once, on first access through create, and is shared by all
   * callers.
   */
  private static final class InstanceHolder {
    private static final ForminatorListInputDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForminatorListInputDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
