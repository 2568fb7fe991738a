/*
 * Holds two Dagger modules that register InvoiceTypeSelectionViewModel in maps keyed by its class.
 * BindsModule maps that key to the view model instance, and KeyModule maps the same key to the
 * constant true.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvoiceTypeSelectionViewModel_HiltModules {
  private InvoiceTypeSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Lets a lookup by the view model's class return the instance as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InvoiceTypeSelectionViewModel.class)
    public abstract ViewModel binds(InvoiceTypeSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InvoiceTypeSelectionViewModel.class)
    public static boolean provide() {
      // Always true, so the key entry only records that the class is registered.
      return true;
    }
  }
}
