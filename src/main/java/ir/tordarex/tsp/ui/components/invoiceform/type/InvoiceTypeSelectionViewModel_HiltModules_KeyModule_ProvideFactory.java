/*
 * Wraps KeyModule.provide as a Factory<Boolean>. get() boxes the module's constant true, and
 * create returns one lazily built shared instance held in a nested holder class.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class InvoiceTypeSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates to the static provide, so the instance and the static path always agree.
    return provide();
  }

  public static InvoiceTypeSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first call, which builds the single instance once without
    // explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvoiceTypeSelectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final InvoiceTypeSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvoiceTypeSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
